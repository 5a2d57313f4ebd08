/*
 * Saves the voice level whenever the seek bar moves.
 */
package com.talbevan.piratesfight.client.social;

import android.widget.SeekBar;

import com.talbevan.piratesfight.client.net.PrefsStore;

class VoiceLevelSeekListener2 implements SeekBar.OnSeekBarChangeListener {
	final ProfileTab fragment;

	VoiceLevelSeekListener2(ProfileTab fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// The value is saved centred on 50: progress 80 stores 30 and progress 20 stores -30.
		// fromUser is ignored, so changes made in code are saved too.
		PrefsStore.putValue("voiceLevel", Integer.valueOf(progress - 50));
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}
}
