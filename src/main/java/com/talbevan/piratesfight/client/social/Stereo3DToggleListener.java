/*
 * Touch listener that toggles stereo 3D on each finger release: it updates the check image, saves
 * Stereo3DOn, shows or hides stereoRow3 and switches StereoManager to match.
 */
package com.talbevan.piratesfight.client.social;

import android.view.MotionEvent;
import android.view.View;

import com.rensabex.gles20.activity.StereoManager;
import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.net.PrefsStore;

class Stereo3DToggleListener implements View.OnTouchListener {
	final ProfileTab fragment;

	Stereo3DToggleListener(ProfileTab fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_UP:
			if(fragment.stereo3DOn){
				fragment.stereo3DCheck.setImageDrawable(SoftResources
						.get(R.drawable.save_unselected));
				PrefsStore.putValue("Stereo3DOn", Boolean.valueOf(false));
				// The preference is saved either way, but StereoManager is switched only where
				// is3Davailable() reports support.
				if(StereoManager.is3Davailable()){
					StereoManager.set3Denable(false);
				}
				fragment.stereoRow3.setVisibility(View.GONE);
			} else {
				fragment.stereo3DCheck.setImageDrawable(SoftResources
						.get(R.drawable.save_selected));
				PrefsStore.putValue("Stereo3DOn", Boolean.valueOf(true));
				fragment.stereoRow3.setVisibility(View.VISIBLE);
				if(StereoManager.is3Davailable()){
					StereoManager.set3Denable(true);
				}
			}
			// Flipped last, after the image, the stored value and the row already show the new
			// state.
			fragment.stereo3DOn = !fragment.stereo3DOn;
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		}
		// Returning true for ACTION_DOWN is what makes ACTION_UP arrive here.
		return true;
	}
}
