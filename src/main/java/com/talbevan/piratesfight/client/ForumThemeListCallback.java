/*
 * Receives the result of a forum theme-list request and moves its handling to the activity's UI
 * thread. Success runs ForumThemeListTask and failure runs ForumThemeListErrorTask, and both tasks
 * read the scroll settings kept here.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.forum.ForumThemeListResponse;

class ForumThemeListCallback implements ResponseCallback {

	final ForumActivity activity;
	final boolean scrollToTop;
	final int selectPosition;

	ForumThemeListCallback(ForumActivity activity, boolean scrollToTop, int selectPosition) {
		super();
		this.activity = activity;
		this.scrollToTop = scrollToTop;
		this.selectPosition = selectPosition;
	}

	public void onResponse(Object object) {
		// The object must be a ForumThemeListResponse, or this cast throws ClassCastException.
		ForumThemeListResponse response = (ForumThemeListResponse) object;
		showThemes(response);
	}

	public void showThemes(ForumThemeListResponse response) {
		activity.runOnUiThread(new ForumThemeListTask(this, response));
	}

	@Override
	public void onError(ErrorResponse errorResponse) {
		activity.runOnUiThread(new ForumThemeListErrorTask(this, errorResponse));
	}
}
