/*
 * Receives the server's reply to a private message and hands it to the UI thread. The reply's
 * MessageStatus goes to MessageStatusUiRunnable, and a failure goes to MessageSendErrorRunnable.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSendResponse;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageStatus;

class MessageSendResponseListener implements ResponseCallback {

	/**
	 * Kept so both runnables can reach the profile screen through parent.holder.callback.screen.
	 */
	final MessageSendClickListener parent;

	MessageSendResponseListener(MessageSendClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onResponse(Object responseData) {
		MessageSendResponse response = (MessageSendResponse) responseData;
		handleSendResponse(response);
	}

	public void handleSendResponse(MessageSendResponse response) {
		// Only the status is taken from the response; nothing else in it is passed on.
		MessageStatus messageStatus = response.getMessageStatus();
		parent.holder.callback.screen.activity.runOnUiThread(new MessageStatusUiRunnable(this,
				messageStatus));
	}

	@Override
	public void onError(ErrorResponse response) {
		parent.holder.callback.screen.activity.runOnUiThread(new MessageSendErrorRunnable(this,
				response));
	}
}
