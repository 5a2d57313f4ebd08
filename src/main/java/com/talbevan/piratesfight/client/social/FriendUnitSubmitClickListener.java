/*
 * On click, builds a new FriendUnit from the shown profile's login and id and hands it to the
 * screen's add-friend dialog.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

import com.talbevan.piratesfight.client.bean.friends.Friend.FriendUnit;

class FriendUnitSubmitClickListener implements View.OnClickListener {

	final ProfileShowTask holder;

	FriendUnitSubmitClickListener(ProfileShowTask holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// Only the login and id are set here, both taken from the ProfileShowTask's response.
		FriendUnit friendUnit = new FriendUnit();
		friendUnit.setFriendsLogin(holder.response.getLogin());
		friendUnit.setFriendId(holder.response.getId());

		holder.callback.screen.showAddFriendDialog(friendUnit);
	}

}
