/*
 * Seek bar listener that stores the voice activation level whenever the bar moves, whether or not
 * the user moved it.
 */
package com.talbevan.piratesfight.client.social;

import android.widget.SeekBar;

import com.talbevan.piratesfight.client.net.PrefsStore;

class VoiceLevelSeekListener implements SeekBar.OnSeekBarChangeListener {
    VoiceLevelSeekListener() {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // the bar is centered at 50
        PrefsStore.putValue("voiceLevel", progress - 50);
    }
}
