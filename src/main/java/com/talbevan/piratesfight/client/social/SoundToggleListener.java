/*
 * Touch listener that turns sound on or off on each finger release, updating the check image,
 * saving soundOn and showing the level bar only while sound is on.
 */
package com.talbevan.piratesfight.client.social;

import android.view.MotionEvent;
import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.net.PrefsStore;

class SoundToggleListener implements View.OnTouchListener {
	final ProfileTab fragment;

	SoundToggleListener(ProfileTab fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_UP:
			if(fragment.soundOn){
				fragment.soundOnCheck.setImageDrawable(SoftResources
						.get(R.drawable.save_unselected));
				PrefsStore.putValue("soundOn", Boolean.valueOf(false));
				fragment.soundLevelBar.setVisibility(View.GONE);
			} else {
				fragment.soundOnCheck.setImageDrawable(SoftResources
						.get(R.drawable.save_selected));
				PrefsStore.putValue("soundOn", Boolean.valueOf(true));
				fragment.soundLevelBar.setVisibility(View.VISIBLE);
			}
			// The flag flips after the image, the preference and the bar already show its new
			// value.
			fragment.soundOn = !fragment.soundOn;
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		}
		// Returning true for ACTION_DOWN lets this view receive the matching ACTION_UP.
		return true;
	}
}
