/*
 * Forwards a click to the profile tab's changeMail method.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

class FirstActionClickListener2 implements View.OnClickListener {

	final ProfileTab owner;

	FirstActionClickListener2(ProfileTab owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.changeMail();
	}
}
