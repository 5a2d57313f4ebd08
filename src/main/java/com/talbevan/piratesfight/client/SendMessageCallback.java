/*
 * Receives the server's reply to a private-message send. A reply goes to MessageStatusToast and a
 * failure goes to SendMessageErrorTask, and both run on the profile activity's UI thread because
 * they change its views.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSendResponse;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageStatus;

class SendMessageCallback implements ResponseCallback {

	final SendMessageListener listener;

	SendMessageCallback(SendMessageListener listener) {
		super();
		this.listener = listener;
	}

	public void onResponse(Object response) {
		// The object must be a MessageSendResponse, or this cast throws ClassCastException.
		showStatus((MessageSendResponse) response);
	}

	public void showStatus(MessageSendResponse response) {
		MessageStatus status = response.getMessageStatus();
		listener.profileTask.owner.activity.runOnUiThread(new MessageStatusToast(this, status));
	}

	@Override
	public void onError(ErrorResponse errorResponse) {
		listener.profileTask.owner.activity.runOnUiThread(new SendMessageErrorTask(this, errorResponse));
	}
}
