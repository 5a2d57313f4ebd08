/*
 * Closes a dialog and then asks the activity to remove a friend, using the activity's userId and
 * the id and login from the given FriendUnit.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.bean.friends.Friend.FriendUnit;
import com.talbevan.piratesfight.client.logger.Logger;

class DismissAndFriendActionListener2 implements View.OnClickListener {
	final ForumActivity activity;
	final Dialog dialog;
	final FriendUnit unit;
	
	DismissAndFriendActionListener2(ForumActivity activity, Dialog dialog,
			FriendUnit unit) {
		this.activity = activity;
		this.dialog = dialog;
		this.unit = unit;
	}
	
	@Override
	public void onClick(View v) {
		// Dismiss errors are only logged, so the removal still runs.
		try {
			if (dialog.isShowing())
				dialog.dismiss();
		} catch (Exception e) {
			Logger.error("### dialog.dismiss()", e.getMessage());
		}
		// No exception is caught around this call.
		activity.removeFriend(activity.userId, unit.getFriendId(), 
				unit.getFriendsLogin());
	}
}
