/*
 * Click handler that keeps a forum id, a title and a dialog from construction and passes all three
 * to ForumActivity.sendInvite when clicked, without closing the dialog itself.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

class ForumInviteClickListener implements View.OnClickListener {
	final ForumActivity activity;
	final long forumId;
	final String title;
	final Dialog dialog;

	ForumInviteClickListener(ForumActivity forumactivity, long l, String s, Dialog dialog) {
		activity = forumactivity;
		forumId = l;
		title = s;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		activity.sendInvite(forumId, title, dialog);
	}
}
