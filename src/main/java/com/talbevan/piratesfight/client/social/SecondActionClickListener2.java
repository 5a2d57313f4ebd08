/*
 * Forwards a click to the profile tab's changePassword method.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

class SecondActionClickListener2 implements View.OnClickListener {

	final ProfileTab owner;

	SecondActionClickListener2(ProfileTab owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.changePassword();
	}
}
