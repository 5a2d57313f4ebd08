/*
 * Hides the mail and login change buttons and shows the password change button on any touch.
 */
package com.talbevan.piratesfight.client.social;

import android.view.MotionEvent;
import android.view.View;

class HidePanelTouchListener implements View.OnTouchListener {

	final ProfileTab owner;

	HidePanelTouchListener(ProfileTab owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		owner.changeMailButton.setVisibility(View.INVISIBLE);
		owner.changeLoginButton.setVisibility(View.INVISIBLE);
		owner.changePasswordButton.setVisibility(View.VISIBLE);
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}
}
