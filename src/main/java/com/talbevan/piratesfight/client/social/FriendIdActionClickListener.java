/*
 * On click, asks the profile screen to open the ban dialog for the player whose profile the
 * ProfileShowTask's response holds.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

class FriendIdActionClickListener implements View.OnClickListener {

	final ProfileShowTask holder;

	FriendIdActionClickListener(ProfileShowTask holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		holder.callback.screen.showBanDialog(holder.response.getId());
	}

}
