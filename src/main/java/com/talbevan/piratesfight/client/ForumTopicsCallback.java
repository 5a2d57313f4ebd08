/*
 * Receives the result of a forum topics request and moves its handling to the activity's UI
 * thread. A success runs ForumTopicsTask and an error runs ForumTopicsErrorTask; scrollToLast
 * tells the success task whether to jump to the current page.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.forum.ForumTopicResponse;

class ForumTopicsCallback implements ResponseCallback {

	final ForumActivity activity;
	final boolean scrollToLast;

	ForumTopicsCallback(ForumActivity activity, boolean scrollToLast) {
		super();
		this.activity = activity;
		this.scrollToLast = scrollToLast;
	}

	public void onResponse(Object object) {
		// The object must be a ForumTopicResponse, or this cast throws ClassCastException.
		ForumTopicResponse response = (ForumTopicResponse) object;
		showTopics(response);
	}

	public void showTopics(ForumTopicResponse response) {
		activity.runOnUiThread(new ForumTopicsTask(this, response));
	}

	@Override
	public void onError(ErrorResponse errorResponse) {
		activity.runOnUiThread(new ForumTopicsErrorTask(this, errorResponse));
	}
}
