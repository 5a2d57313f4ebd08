/*
 * Handles a failed topics load on the UI thread: it hides the progress indicator and then passes
 * the error to the shared error action for the forum activity.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class ForumTopicsErrorTask implements Runnable {
	final ForumTopicsCallback callback;
	final ErrorResponse response;

	ForumTopicsErrorTask(ForumTopicsCallback callback, ErrorResponse response) {
		super();
		this.callback = callback;
		this.response = response;
	}

	public void run() {
		callback.activity.setProgressVisible(false);
		ClientUtils.onErrorAction(response, callback.activity);
	}
}
