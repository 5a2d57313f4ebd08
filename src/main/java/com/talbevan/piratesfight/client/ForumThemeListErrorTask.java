/*
 * Handles a failed theme-list load on the UI thread: it hides the progress indicator, clears the
 * refresh button's tag, and then applies the shared error action to the forum activity.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class ForumThemeListErrorTask implements Runnable {

	final ForumThemeListCallback callback;
	final ErrorResponse response;

	ForumThemeListErrorTask(ForumThemeListCallback callback, ErrorResponse response) {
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
