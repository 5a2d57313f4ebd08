/*
 * On any touch, shows the mail change button and hides the password and login change buttons.
 */
package com.talbevan.piratesfight.client.social;

import android.view.MotionEvent;
import android.view.View;

class ShowPanelTouchListener implements View.OnTouchListener {

	final ProfileTab owner;

	ShowPanelTouchListener(ProfileTab owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		owner.changePasswordButton.setVisibility(View.INVISIBLE);
		owner.changeLoginButton.setVisibility(View.INVISIBLE);
		owner.changeMailButton.setVisibility(View.VISIBLE);
		// Returning false leaves the touch unconsumed for the view's other handlers.
		return false;
	}
}
