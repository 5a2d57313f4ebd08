/*
 * Callback for a private-message send request. The reply's message status is posted to the UI
 * thread as a MessageStatusRunnable2, and an error is posted as a SendMessageErrorRunnable2. Both
 * reach the dialog and the screen through the owning SendMessageClickListener2.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSendResponse;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageStatus;

class SendMessageResponseListener implements ResponseCallback {
	/**
	 * This is the click listener that queued the request, and its dialog and screen are the ones
	 * updated.
	 */
	final SendMessageClickListener2 owner;

	SendMessageResponseListener(SendMessageClickListener2 owner){
		this.owner = owner;
	}

	@Override
	public void onResponse(Object response) {
		handleSendResponse((MessageSendResponse)response);
	}

	public void handleSendResponse(MessageSendResponse response) {
		MessageStatus messageStatus = response.getMessageStatus();
		owner.screen.activity.runOnUiThread(new MessageStatusRunnable2(this, messageStatus));
	}

	@Override
	public void onError(ErrorResponse response) {
		owner.screen.activity.runOnUiThread(new SendMessageErrorRunnable2(this, response));
	}
}
