package com.talbevan.piratesfight.client;

import android.view.View;

import com.talbevan.piratesfight.client.bean.friends.Friend.FriendUnit;

/**
 * Builds a fresh FriendUnit from the shown profile's login and id on each click and passes it to
 * the remove-friend dialog.
 */
class RemoveFriendListener implements View.OnClickListener {

	final ProfileDisplayTask profileTask;

	RemoveFriendListener(ProfileDisplayTask profileTask) {
		super();
		this.profileTask = profileTask;
	}

	public void onClick(View v) {
		FriendUnit f = new FriendUnit();
		f.setFriendsLogin(profileTask.profile.getLogin());
		f.setFriendId(profileTask.profile.getId());
		profileTask.owner.activity.showRemoveFriendDialog(f);
	}
}
