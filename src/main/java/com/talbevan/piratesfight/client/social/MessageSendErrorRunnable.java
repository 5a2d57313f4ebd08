/*
 * Runs on the UI thread after a message send fails. It reaches the profile screen through the
 * listener chain to show the error, re-enable the send button, run ClientUtils.onErrorAction, and
 * hide the progress indicator.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class MessageSendErrorRunnable implements Runnable {
	final MessageSendResponseListener parent;
	final ErrorResponse error;

	MessageSendErrorRunnable(MessageSendResponseListener parent, ErrorResponse errorResponse) {
		this.parent = parent;
		this.error = errorResponse;
	}

	public void run() {
		parent.parent.holder.callback.screen.app.showNotification(
				parent.parent.holder.callback.screen.activity, error.getMessage());
		// Needed because MessageSendClickListener disabled the button before queuing the request.
		parent.parent.holder.callback.screen.messageSendButton.setEnabled(true);
		ClientUtils.onErrorAction(error,
				parent.parent.holder.callback.screen.activity);
		parent.parent.holder.callback.screen.activity.setProgressVisible(false);
	}
}
