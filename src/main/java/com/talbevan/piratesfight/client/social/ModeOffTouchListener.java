/*
 * Touch handler that selects the "off" voice input mode when the finger lifts. It acts only if
 * that mode is not already on, so repeated taps have no further effect.
 */
package com.talbevan.piratesfight.client.social;

import android.view.MotionEvent;
import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.net.PrefsStore;
import com.talbevan.piratesfight.client.voice.InputMode;

class ModeOffTouchListener implements View.OnTouchListener {
    final MainTabView mainTabView;

    ModeOffTouchListener(MainTabView mainTabView) {
        this.mainTabView = mainTabView;
    }

    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (!mainTabView.voiceOff) {
                    // resetSettings runs before this mode's icon, preference and flag are written,
                    // so whatever it resets is applied first and these values are set last. The
                    // preference key is the enum constant's name, "OFF", and the fleet microphone
                    // view is hidden.
                    mainTabView.resetSettings();
                    mainTabView.microVisibleBox.setImageDrawable(SoftResources.get(R.drawable.save_selected));
                    PrefsStore.putValue(InputMode.OFF.name(), true);
                    mainTabView.activity.getFleetMicroView().setVisibility(View.GONE);
                    mainTabView.voiceOff = true;
                }
                break;
        }
        // All events are consumed so that ACTION_UP is delivered after ACTION_DOWN.
        return true;
    }
}
