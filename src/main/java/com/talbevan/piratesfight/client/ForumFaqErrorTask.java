/*
 * Handles a failed FAQ load on the UI thread: it hides the forum progress indicator first and then
 * passes the error to the shared error action.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class ForumFaqErrorTask implements Runnable {

	final ForumFaqCallback callback;
	final ErrorResponse response;

	ForumFaqErrorTask(ForumFaqCallback callback, ErrorResponse response) {
		super();
		this.callback = callback;
		this.response = response;
	}

	public void run() {
		callback.activity.setProgressVisible(false);
		ClientUtils.onErrorAction(response, callback.activity);
	}
}
