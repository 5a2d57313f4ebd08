/*
 * Handles the confirm click on a friend dialog. It closes the dialog and sends a remove request
 * that depends on which friends list is showing. It then clears that list and reloads it from page
 * 0.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.bean.friends.Friend.FriendUnit;
import com.talbevan.piratesfight.client.bean.friends.FriendsUtils;
import com.talbevan.piratesfight.client.logger.Logger;

class FriendActionClickListener implements View.OnClickListener {
	final RatingFragment screen;
	final Dialog dialog;
	final FriendUnit unit;

	FriendActionClickListener(RatingFragment screen, Dialog dialog,
			FriendUnit unit){
		this.screen = screen;
		this.dialog = dialog;
		this.unit = unit;
	}

	@Override
	public void onClick(View v) {
		// Dismiss is guarded and any exception is only logged, so a failure here never stops the
		// request below.
		try {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		} catch (Exception e) {
			Logger.error("### dialog.dismiss()", e.getMessage());
		}

		switch (screen.friendsRequestType) {
		case SEARCH_FRIENDS:
		case GET_FRIENDS_MY:
			screen.requestRemoveFriend(screen.userId, unit.getFriendId());
			break;
		case GET_FRIENDS_REQUESTS:
			// For the requests list the friend id is passed first and the user id second, the
			// reverse of the order used for the remove-friend call above.
			screen.requestRemoveFriendRequest(unit.getFriendId(), screen.userId);
			break;
		}

		if (screen.friendsListView != null) {
			screen.friendsListView.clearItems();
			// The list items and the shared friends container are both emptied before the list is
			// re-initialized at page 0.
			FriendsUtils.setFriendsContainer(null);
			switch (screen.friendsRequestType) {
			case SEARCH_FRIENDS:
				screen.friendsListView.initialize(screen.activity,
						screen.friendsLayout, 0);
				break;
			case GET_FRIENDS_MY:
			case GET_FRIENDS_REQUESTS:
				screen.friendsListView.initialize(screen.activity,
						screen.friendsLayout, 0);
				break;
			}
		}
	}
}
