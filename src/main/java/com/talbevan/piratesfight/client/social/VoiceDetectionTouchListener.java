/*
 * Touch handler that selects voice-detection input mode when the finger lifts. It starts the sound
 * meter that ProgressUpdater keeps updating.
 */
package com.talbevan.piratesfight.client.social;

import android.view.MotionEvent;
import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.net.PrefsStore;
import com.talbevan.piratesfight.client.voice.InputMode;

class VoiceDetectionTouchListener implements View.OnTouchListener {
    final MainTabView mainTabView;

    VoiceDetectionTouchListener(MainTabView mainTabView) {
        this.mainTabView = mainTabView;
    }

    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (!mainTabView.voiceDetectionOn) {
                    // resetSettings runs before this mode is marked. The mode is then stored under
                    // the key VOICE_DETECTION, and the level bars are shown.
                    mainTabView.resetSettings();
                    mainTabView.voiceDetectionBox.setImageDrawable(SoftResources.get(R.drawable.save_selected));
                    PrefsStore.putValue(InputMode.VOICE_DETECTION.name(), true);
                    mainTabView.voiceDetectionBars.setVisibility(View.VISIBLE);
                    mainTabView.voiceDetectionOn = true;
                    // The sensor is started before the first refresh is posted, so the first
                    // reading, 300 ms later, comes from a running sensor. This happens only when
                    // detection was off, so repeated taps do not post a second chain.
                    mainTabView.mSensor.start();
                    mainTabView.uiHandler.postDelayed(mainTabView.refreshRunnable, 300);
                }
                break;
        }
        return true;
    }
}
