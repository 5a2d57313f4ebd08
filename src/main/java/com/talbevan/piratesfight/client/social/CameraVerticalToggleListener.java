/*
 * Touch listener that flips the fragment's vertical camera inversion flag on each finger release,
 * updating the check image and saving the new value under cameraInvVertical.
 */
package com.talbevan.piratesfight.client.social;

import android.view.MotionEvent;
import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.net.PrefsStore;

class CameraVerticalToggleListener implements View.OnTouchListener {
	final ProfileTab fragment;

	CameraVerticalToggleListener(ProfileTab fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_UP:
			// The image and the stored value here already show the state after the flip below.
			if(fragment.cameraInvertVertical){
				fragment.cameraVerticalCheck.setImageDrawable(SoftResources
						.get(R.drawable.save_unselected));
				PrefsStore.putValue("cameraInvVertical", Boolean.valueOf(false));
			} else {
				fragment.cameraVerticalCheck.setImageDrawable(SoftResources
						.get(R.drawable.save_selected));
				PrefsStore.putValue("cameraInvVertical", Boolean.valueOf(true));
			}
			fragment.cameraInvertVertical = !fragment.cameraInvertVertical;
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		}
		// Returning true for ACTION_DOWN as well is what lets this view receive the later
		// ACTION_UP.
		return true;
	}
}
