/*
 * Selects the voice detection input mode on a released touch, and only acts when that mode is not
 * already active. It resets the other modes, marks its checkbox, stores the mode, shows the level
 * bars and starts the sensor.
 */
package com.talbevan.piratesfight.client.social;

import android.view.MotionEvent;
import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.net.PrefsStore;
import com.talbevan.piratesfight.client.voice.InputMode;

final class VoiceDetectionListener implements View.OnTouchListener {

    VoiceDetectionListener(ProfileTab fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (!fragment.voiceDetection) {
                    // This runs before any of this mode's state is set, so whatever it changes is
                    // applied first. Repeated taps while the mode is active do nothing.
                    fragment.resetSettings();
                    fragment.voiceDetectionCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
                    PrefsStore.putValue(InputMode.VOICE_DETECTION.name(), true);
                    fragment.voiceDetectionBars.setVisibility(View.VISIBLE);
                    fragment.voiceDetection = true;
                    fragment.mSensor.start();
                    // The refresh is posted only after mSensor.start(), so the fragment's
                    // refreshRunnable first runs 300 ms after the sensor was started.
                    fragment.handler.postDelayed(fragment.refreshRunnable, 300);
                }
                break;
            default:
                break;
        }
        return true;
    }

    final ProfileTab fragment;

}
