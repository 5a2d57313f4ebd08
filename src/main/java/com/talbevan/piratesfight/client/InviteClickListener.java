/*
 * Sends an invitation message from a dialog. The trimmed text is saved under the inviteMessage
 * preference key and is then passed, with the target userId and the dialog, to the activity's
 * sendInvite.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.talbevan.piratesfight.client.net.PrefsStore;

class InviteClickListener implements View.OnClickListener {
	
	final ForumActivity activity;
	final long userId;
	final EditText text;
	final Dialog dialog;
	
	InviteClickListener(ForumActivity activity, EditText text, long userId, Dialog dialog) {
		this.activity = activity;
		this.text = text;
		this.userId = userId;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		String str = text.getText().toString().trim();
		// The text is stored before sending, and it is stored even when it is empty.
		PrefsStore.putValue("inviteMessage", str);
		activity.sendInvite(userId, str, dialog);
	}
	
}
