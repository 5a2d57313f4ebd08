package com.talbevan.piratesfight.client.social;

import android.view.View;

/**
 * Requests the client profile for the id held in holder.response.
 */
class FriendIdClickListener implements View.OnClickListener {

	final ProfileShowTask holder;

	FriendIdClickListener(ProfileShowTask holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		holder.callback.screen.requestClientProfile(holder.response.getId());
	}

}
