/*
 * Handles a failed post-list load on the UI thread: it hides the progress indicator, clears the
 * refresh button's tag, and then applies the shared error action to the forum activity.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class ForumPostListErrorTask implements Runnable {

	final ForumPostListCallback callback;
	final ErrorResponse response;

	ForumPostListErrorTask(ForumPostListCallback callback, ErrorResponse response) {
		super();
		this.callback = callback;
		this.response = response;
	}

	public void run() {
		callback.activity.setProgressVisible(false);
		callback.activity.refreshButton.setTag(null);
		ClientUtils.onErrorAction(response, callback.activity);
	}
}
