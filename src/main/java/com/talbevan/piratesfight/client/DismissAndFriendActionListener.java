/*
 * Closes a dialog and then asks the activity to add a friend. It passes the activity's userId with
 * the friend id and login read from the FriendUnit.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.bean.friends.Friend.FriendUnit;
import com.talbevan.piratesfight.client.logger.Logger;

class DismissAndFriendActionListener implements View.OnClickListener {
	final ForumActivity activity;
	final Dialog dialog;
	final FriendUnit unit;
	
	DismissAndFriendActionListener(ForumActivity activity, Dialog dialog,
			FriendUnit unit) {
		this.activity = activity;
		this.dialog = dialog;
		this.unit = unit;
	}
	
	@Override
	public void onClick(View v) {
		// A failure to dismiss is logged and does not stop the friend request below.
		try {
			if (dialog.isShowing())
				dialog.dismiss();
		} catch (Exception e) {
			Logger.error("### dialog.dismiss()", e.getMessage());
		}
		// An IndexOutOfBoundsException from addFriend or from the unit getters is logged with the
		// user id, and the click handler returns normally.
		try {
			activity.addFriend(activity.userId, unit.getFriendId(), 
					unit.getFriendsLogin());
		} catch (IndexOutOfBoundsException e) {
			Logger.error("Social outOfBound 1 userId=" + activity.userId, e);
		}
	}
}
