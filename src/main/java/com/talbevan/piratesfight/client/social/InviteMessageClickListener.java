/*
 * Sends the trimmed text of an invite dialog through FleetTab.sendInvite, passing the dialog
 * along, after saving the text as a preference.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.talbevan.piratesfight.client.net.PrefsStore;

class InviteMessageClickListener implements View.OnClickListener {

	final FleetTab activity;
	final Dialog dialog;

	final EditText input;
	final long friendId;

	InviteMessageClickListener(FleetTab activity, EditText input, long friendId, Dialog dialog) {
		this.activity = activity;
		this.input = input;
		this.friendId = friendId;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		String message = input.getText().toString().trim();

		// The text is saved before sending, even when empty. Whatever was typed last is therefore
		// kept under inviteMessage whatever the invite's outcome.
		PrefsStore.putValue("inviteMessage", message);

		activity.sendInvite(friendId, message, dialog);
	}

}
