/*
 * Receives the result of a forum post-list request and moves its handling to the activity's UI
 * thread. Success runs ForumPostListTask and failure runs ForumPostListErrorTask; the scroll flag
 * and position are read by the success task.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.forum.ForumPostListResponse;

class ForumPostListCallback implements ResponseCallback {

	final ForumActivity activity;
	final boolean scrollToTop;
	final int selectPosition;

	ForumPostListCallback(ForumActivity activity, boolean scrollToTop, int selectPosition) {
		super();
		this.activity = activity;
		this.scrollToTop = scrollToTop;
		this.selectPosition = selectPosition;
	}

	public void onResponse(Object object) {
		// The object must be a ForumPostListResponse, or this cast throws ClassCastException.
		ForumPostListResponse response = (ForumPostListResponse) object;
		showPosts(response);
	}

	public void showPosts(ForumPostListResponse response) {
		activity.runOnUiThread(new ForumPostListTask(this, response));
	}

	@Override
	public void onError(ErrorResponse errorResponse) {
		activity.runOnUiThread(new ForumPostListErrorTask(this, errorResponse));
	}
}
