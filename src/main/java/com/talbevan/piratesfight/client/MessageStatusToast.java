/*
 * Shows the outcome of a private-message send on the profile activity. It first enables the send
 * button again and then maps the returned status to a notification string.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.privateMessage.MessageStatus;

class MessageStatusToast implements Runnable {

	final SendMessageCallback callback;
	final MessageStatus status;

	MessageStatusToast(SendMessageCallback callback, MessageStatus status) {
		super();
		this.callback = callback;
		this.status = status;
	}

	public void run() {
		// SendMessageListener disabled the button while the request was pending; it is enabled
		// again here before any status is shown.
		callback.listener.profileTask.owner.activity.messageSendButton.setEnabled(true);
		// Each of the five listed statuses shows its own string resource, and any other value
		// shows nothing. A null status throws NullPointerException at this switch.
		switch (status) {
			case IGNORE:
				PiratesFightApp.getInstance().showNotification(callback.listener.profileTask.owner.activity,
						callback.listener.profileTask.owner.activity.getResources().getString(R.string.messageStatusIgnore));
				break;
			case INNER_ERROR:
				PiratesFightApp.getInstance().showNotification(callback.listener.profileTask.owner.activity,
						callback.listener.profileTask.owner.activity.getResources().getString(R.string.messageStatusInnerError));
				break;
			case LIMIT:
				PiratesFightApp.getInstance().showNotification(callback.listener.profileTask.owner.activity,
						callback.listener.profileTask.owner.activity.getResources().getString(R.string.messageStatusLimit));
				break;
			case SPAM:
				PiratesFightApp.getInstance().showNotification(callback.listener.profileTask.owner.activity,
						callback.listener.profileTask.owner.activity.getResources().getString(R.string.messageStatusSpam));
				break;
			case SUCCESS:
				PiratesFightApp.getInstance().showNotification(callback.listener.profileTask.owner.activity,
						callback.listener.profileTask.owner.activity.getResources().getString(R.string.messageStatusSuccess));
				break;
		}
	}
}
