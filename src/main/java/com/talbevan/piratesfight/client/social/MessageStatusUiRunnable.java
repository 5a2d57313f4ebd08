/*
 * Reports the outcome of a private-message send on the UI thread. It always re-enables the send
 * button first, then shows the string resource that matches the MessageStatus.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageStatus;

class MessageStatusUiRunnable implements Runnable {

	final MessageSendResponseListener parent;
	final MessageStatus status;

	MessageStatusUiRunnable(MessageSendResponseListener parent, MessageStatus status) {
		this.parent = parent;
		this.status = status;
	}

	public void run() {
		// Done before the switch so the button comes back for every status, including one that has
		// no case below.
		parent.parent.holder.callback.screen.messageSendButton.setEnabled(true);
		// Each of the five listed statuses shows its own message, and an unlisted status shows
		// nothing. A null status throws NullPointerException here, after the button has already
		// been re-enabled.
		switch (status) {
		case IGNORE:
			parent.parent.holder.callback.screen.app.showNotification(
					parent.parent.holder.callback.screen.activity,
					parent.parent.holder.callback.screen.resources
							.getString(R.string.messageStatusIgnore));
			break;
		case INNER_ERROR:
			parent.parent.holder.callback.screen.app.showNotification(
					parent.parent.holder.callback.screen.activity,
					parent.parent.holder.callback.screen.resources
							.getString(R.string.messageStatusInnerError));
			break;
		case LIMIT:
			parent.parent.holder.callback.screen.app.showNotification(
					parent.parent.holder.callback.screen.activity,
					parent.parent.holder.callback.screen.resources
							.getString(R.string.messageStatusLimit));
			break;
		case SPAM:
			parent.parent.holder.callback.screen.app.showNotification(
					parent.parent.holder.callback.screen.activity,
					parent.parent.holder.callback.screen.resources
							.getString(R.string.messageStatusSpam));
			break;
		case SUCCESS:
			parent.parent.holder.callback.screen.app.showNotification(
					parent.parent.holder.callback.screen.activity,
					parent.parent.holder.callback.screen.resources
							.getString(R.string.messageStatusSuccess));
			break;
		}
	}
}
