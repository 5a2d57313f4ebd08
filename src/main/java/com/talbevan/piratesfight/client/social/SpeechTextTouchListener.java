/*
 * Touch handler that selects speech-to-text input mode when the finger lifts. It acts only if that
 * mode is not already on.
 */
package com.talbevan.piratesfight.client.social;

import android.view.MotionEvent;
import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.net.PrefsStore;
import com.talbevan.piratesfight.client.voice.InputMode;

class SpeechTextTouchListener implements View.OnTouchListener {
    final MainTabView mainTabView;

    SpeechTextTouchListener(MainTabView mainTabView) {
        this.mainTabView = mainTabView;
    }

    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (!mainTabView.speechTextOn) {
                    // resetSettings runs first, so this mode's selected icon, its preference under
                    // the key SPEECH_TEXT and the speechTextOn flag are written after it.
                    mainTabView.resetSettings();
                    mainTabView.speechTextBox.setImageDrawable(SoftResources.get(R.drawable.save_selected));
                    PrefsStore.putValue(InputMode.SPEECH_TEXT.name(), true);
                    mainTabView.speechTextOn = true;
                }
                break;
        }
        // Consuming every event keeps ACTION_UP coming here.
        return true;
    }
}
