/*
 * Handles a reject click on a friend dialog. It closes the dialog and, only while the requests
 * list is showing, removes the friend's request and reloads that list.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.bean.friends.Friend.FriendUnit;
import com.talbevan.piratesfight.client.bean.friends.FriendsUtils;
import com.talbevan.piratesfight.client.logger.Logger;

class FriendRejectClickListener implements View.OnClickListener {
	final RatingFragment screen;
	final Dialog dialog;
	final FriendUnit unit;

	FriendRejectClickListener(RatingFragment screen, Dialog dialog,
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
		
		switch (screen.friendsRequestType) {
		case GET_FRIENDS_REQUESTS:
			// The list and the shared container are emptied before the remove request is sent, and
			// the list is then re-initialized from page 0. Outside the requests list nothing is
			// sent at all.
			screen.friendsListView.clearItems();
			FriendsUtils.setFriendsContainer(null);
			screen.requestRemoveFriendRequest(unit.getFriendId(), screen.userId);
			screen.friendsListView.initialize(screen.activity,
					screen.friendsLayout, 0);
			break;
		}
	}
}
