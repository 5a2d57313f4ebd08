/*
 * Touch handler that selects voice input mode when the finger lifts. It acts only if voiceOn is
 * not already set.
 */
package com.talbevan.piratesfight.client.social;

import android.view.MotionEvent;
import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.net.PrefsStore;
import com.talbevan.piratesfight.client.voice.InputMode;

class VoiceTouchListener implements View.OnTouchListener {
    final MainTabView mainTabView;

    VoiceTouchListener(MainTabView mainTabView) {
        this.mainTabView = mainTabView;
    }

    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (!mainTabView.voiceOn) {
                    // resetSettings runs first. The selected icon, the preference under the key
                    // VOICE and the voiceOn flag are then written after it.
                    mainTabView.resetSettings();
                    mainTabView.voiceBox.setImageDrawable(SoftResources.get(R.drawable.save_selected));
                    PrefsStore.putValue(InputMode.VOICE.name(), true);
                    mainTabView.voiceOn = true;
                }
                break;
        }
        // All events are consumed so that ACTION_UP follows.
        return true;
    }
}
