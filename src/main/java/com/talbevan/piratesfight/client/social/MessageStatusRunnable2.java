/*
 * Runs on the UI thread with the status of a sent private message. It clears the dialog's message
 * field, shows a notification that matches the status, and then closes the dialog. It reaches the
 * dialog and the screen through the response listener's owning click listener.
 */
package com.talbevan.piratesfight.client.social;

import android.widget.EditText;

import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageStatus;

class MessageStatusRunnable2 implements Runnable{
	final SendMessageResponseListener owner;
	final MessageStatus status;

	MessageStatusRunnable2(SendMessageResponseListener owner, MessageStatus status){
		this.owner = owner;
		this.status = status;
	}

	@Override
	public void run(){
		// The field is looked up in the dialog on each run and cleared for every status, failures
		// included.
		EditText messageField = (EditText) owner.owner.dialog.findViewById(
				R.id.messageFormEditText);
		messageField.setText("");
		// A status that is not listed here shows no notification, but the dialog is still cleared
		// and closed.
		switch (status) {
		case IGNORE:
			owner.owner.screen.app.showNotification(owner.owner.screen.activity, 
					owner.owner.screen.resources.getString(
							R.string.messageStatusIgnore));
			break;
		case INNER_ERROR:
			owner.owner.screen.app.showNotification(owner.owner.screen.activity, 
					owner.owner.screen.resources.getString(
							R.string.messageStatusInnerError));
			break;
		case LIMIT:
			owner.owner.screen.app.showNotification(owner.owner.screen.activity, 
					owner.owner.screen.resources.getString(
							R.string.messageStatusLimit));
			break;
		case SPAM:
			owner.owner.screen.app.showNotification(owner.owner.screen.activity, 
					owner.owner.screen.resources.getString(
							R.string.messageStatusSpam));
			break;
		case SUCCESS:
			owner.owner.screen.app.showNotification(owner.owner.screen.activity, 
					owner.owner.screen.resources.getString(
							R.string.messageStatusSuccess));
			break;
		}
		try {
			// Dismiss happens only if the dialog is still showing, and any exception it raises is
			// swallowed.
			if (owner.owner.dialog.isShowing()) {
				owner.owner.dialog.dismiss();
			}
		} catch (Exception e) {
		}
	}
}
