/*
 * Selects the Off voice input mode on a released touch, and only acts when that mode is not
 * already active. It resets the other modes through the fragment, marks its own checkbox, stores
 * the mode as true and hides the fleet microphone view.
 */
package com.talbevan.piratesfight.client.social;

import android.view.MotionEvent;
import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.net.PrefsStore;
import com.talbevan.piratesfight.client.voice.InputMode;

final class OffTouchListener implements View.OnTouchListener {

    OffTouchListener(ProfileTab fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (!fragment.offMode) {
                    // This runs before this mode's checkbox, preference and flag are set, so
                    // whatever it changes is applied first.
                    fragment.resetSettings();
                    fragment.microVisibleCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
                    PrefsStore.putValue(InputMode.OFF.name(), true);
                    fragment.activity.getFleetMicroView().setVisibility(View.GONE);
                    fragment.offMode = true;
                }
                break;
            default:
                break;
        }
        return true;
    }

    final ProfileTab fragment;

}
