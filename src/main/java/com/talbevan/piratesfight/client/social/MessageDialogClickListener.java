/*
 * Dialog button handler that asks the activity for player info using the message given at
 * construction, whichever button was pressed.
 */
package com.talbevan.piratesfight.client.social;

import android.content.DialogInterface;

class MessageDialogClickListener implements DialogInterface.OnClickListener {

	final ProfileTab owner;
	final String message;

	MessageDialogClickListener(ProfileTab owner, String message) {
		this.owner = owner;
		this.message = message;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.activity.requestPlayerInfo(message);
	}
}
