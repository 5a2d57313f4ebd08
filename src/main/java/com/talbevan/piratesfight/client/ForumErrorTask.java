/*
 * Runnable that holds a callback's forum screen and an ErrorResponse; when run, it hides that
 * screen's progress indicator and then hands the error and the screen to
 * ClientUtils.onErrorAction.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class ForumErrorTask implements Runnable {
	final ForumUserActionCallback callback;
	final ErrorResponse response;

	ForumErrorTask(ForumUserActionCallback callback, ErrorResponse response) {
		super();
		this.callback = callback;
		this.response = response;
	}

	/**
	 * Hides progress and runs the shared error action.
	 */
	public void run() {
		callback.activity.setProgressVisible(false);
		ClientUtils.onErrorAction(response, callback.activity);
	}
}
