/*
 * Handles a failed message send on the UI thread. It shows the error message, enables the send
 * button that SendMessageListener disabled, applies the shared error action, and hides the
 * progress indicator.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class SendMessageErrorTask implements Runnable {

	final SendMessageCallback callback;
	final ErrorResponse response;

	SendMessageErrorTask(SendMessageCallback sendMessageCallback, ErrorResponse errorResponse) {
		super();
		this.callback = sendMessageCallback;
		this.response = errorResponse;
	}

	public void run() {
		PiratesFightApp.getInstance().showNotification(callback.listener.profileTask.owner.activity, response.getMessage());
		callback.listener.profileTask.owner.activity.messageSendButton.setEnabled(true);
		ClientUtils.onErrorAction(response, callback.listener.profileTask.owner.activity);
		callback.listener.profileTask.owner.activity.setProgressVisible(false);
	}
}
