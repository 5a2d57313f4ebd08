/*
 * Handles a click on a friend dialog. It closes the dialog, then asks the RatingFragment to add
 * the unit's friend, by id and login, for the current user.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.bean.friends.Friend.FriendUnit;
import com.talbevan.piratesfight.client.bean.friends.FriendsUtils;
import com.talbevan.piratesfight.client.logger.Logger;

class FriendDeleteClickListener implements View.OnClickListener {
	final RatingFragment screen;
	final Dialog dialog;
	final FriendUnit unit;

	FriendDeleteClickListener(RatingFragment screen, Dialog dialog,
			FriendUnit unit){
		this.screen = screen;
		this.dialog = dialog;
		this.unit = unit;
	}

	@Override
	public void onClick(View v) {
		try {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		} catch (Exception e) {
			Logger.error("### dialog.dismiss()", e.getMessage());
		}
		screen.requestAddFriend(screen.userId,
				unit.getFriendId(), unit.getFriendsLogin());
		

		// The list is rebuilt only while the requests list is showing: its items are cleared, the
		// shared container is reset and the list is reloaded from page 0.
		switch (screen.friendsRequestType) {
		case GET_FRIENDS_REQUESTS:
			screen.friendsListView.clearItems();
			FriendsUtils.setFriendsContainer(null);
			screen.friendsListView.initialize(screen.activity,
					screen.friendsLayout, 0);
			break;
		}
	}
}
