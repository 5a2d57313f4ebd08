/*
 * On any touch, hides the mail and login change buttons and shows the password change button, the
 * same as HidePanelTouchListener.
 */
package com.talbevan.piratesfight.client.social;

import android.view.MotionEvent;
import android.view.View;

class SelectionTouchListener implements View.OnTouchListener {

	final ProfileTab owner;

	SelectionTouchListener(ProfileTab owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		owner.changeMailButton.setVisibility(View.INVISIBLE);
		owner.changeLoginButton.setVisibility(View.INVISIBLE);
		owner.changePasswordButton.setVisibility(View.VISIBLE);
		// Returning false lets the touch continue to the view's other handlers.
		return false;
	}
}
