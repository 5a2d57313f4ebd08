/*
 * Selects the speech-to-text voice input mode on a released touch, and only acts when that mode is
 * not already active. It resets the other modes, marks this mode's checkbox, stores the mode as
 * true and sets the fragment flag.
 */
package com.talbevan.piratesfight.client.social;

import android.view.MotionEvent;
import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.net.PrefsStore;
import com.talbevan.piratesfight.client.voice.InputMode;

final class SpeechTextListener implements View.OnTouchListener {

    SpeechTextListener(ProfileTab fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (!fragment.speechText) {
                    // This runs before this mode's image, preference and flag are set, so whatever
                    // it changes is applied first. A second tap while the mode is active does
                    // nothing.
                    fragment.resetSettings();
                    fragment.speechTextCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
                    PrefsStore.putValue(InputMode.SPEECH_TEXT.name(), true);
                    fragment.speechText = true;
                }
                break;
            default:
                break;
        }
        return true;
    }

    final ProfileTab fragment;

}
