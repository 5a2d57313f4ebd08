package com.talbevan.piratesfight.client.social;

import android.view.View;

/**
 * Profile fleet button of a player who is not in a fleet: opens the invite dialog for him.
 */
class FriendIdClickListener implements View.OnClickListener {

	final ProfileShowTask holder;

	FriendIdClickListener(ProfileShowTask holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		holder.callback.screen.showInviteDialog(holder.response.getId());
	}

}
