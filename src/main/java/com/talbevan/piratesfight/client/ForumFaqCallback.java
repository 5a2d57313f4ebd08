/*
 * Receives the result of a forum FAQ request and hands the work to the activity's UI thread. A
 * success runs ForumFaqTask and an error runs ForumFaqErrorTask; both tasks read the scroll flag
 * and position that are kept here.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.forum.ForumFaqItemListResponse;

class ForumFaqCallback implements ResponseCallback {

	final ForumActivity activity;
	final boolean scrollToTop;
	final int selectPosition;

	ForumFaqCallback(ForumActivity activity, boolean scrollToTop, int selectPosition) {
		super();
		this.activity = activity;
		this.scrollToTop = scrollToTop;
		this.selectPosition = selectPosition;
	}

	public void onResponse(Object object) {
		// The object must be a ForumFaqItemListResponse, or this cast throws ClassCastException.
		ForumFaqItemListResponse response = (ForumFaqItemListResponse) object;
		showFaqItems(response);
	}

	public void showFaqItems(ForumFaqItemListResponse response) {
		activity.runOnUiThread(new ForumFaqTask(this, response));
	}

	@Override
	public void onError(ErrorResponse errorResponse) {
		activity.runOnUiThread(new ForumFaqErrorTask(this, errorResponse));
	}
}
