/*
 * On click, opens the screen's remove-member dialog for the profile held by the ProfileShowTask,
 * using that profile's id and login.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

class FriendSelectClickListener implements View.OnClickListener {

	final ProfileShowTask holder;

	FriendSelectClickListener(ProfileShowTask holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		holder.callback.screen.showRemoveMemberDialog(holder.response.getId(), holder.response.getLogin());
	}

}
