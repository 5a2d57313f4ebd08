/*
 * Maps the stereo level bar to an eye distance, storing it on every change and applying it live
 * when the device supports 3D.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import android.widget.SeekBar;

import com.rensabex.gles20.activity.StereoManager;
import com.talbevan.piratesfight.client.net.PrefsStore;

class StereoLevelListener implements SeekBar.OnSeekBarChangeListener {
    final OptionsDialog owner;
    StereoLevelListener(OptionsDialog owner) {
        this.owner = owner;
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // maps bar progress to an eye distance starting at 1.0
        float stereo3DLevel = 1.0f+progress/10.0f;
        // Example: progress 15 gives 1.0 + 1.5 = 2.5, the default loadSettings uses; float
        // division keeps the tenths.
        PrefsStore.putValue("stereo3DLevel", stereo3DLevel );
        if (StereoManager.is3Davailable()) StereoManager.SetEyeDistance(stereo3DLevel);
    }

    /**
     * Touch start and stop need no work, since every progress change is already stored.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
