/*
 * Stores the voice level from its bar on every progress change, with no other side effect.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import android.widget.SeekBar;

import com.talbevan.piratesfight.client.net.PrefsStore;

class VoiceLevelListener implements SeekBar.OnSeekBarChangeListener {
    final OptionsDialog owner;
    VoiceLevelListener(OptionsDialog owner) {
        this.owner = owner;
    }
    /**
     * Example: progress 50 stores 0, 0 stores -50 and 100 stores 50; changes made in code are
     * stored too, since fromUser is not checked.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // stored relative to the middle of the bar
        PrefsStore.putValue("voiceLevel", progress - 50);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
