/*
 * Receives the result of a forum user action and posts it to the activity's UI thread. A response
 * becomes a ForumUserActionTask and an error becomes a ForumErrorTask.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.forum.ForumUserActionResponse;

class ForumUserActionCallback implements ResponseCallback {
	final ForumActivity activity;

	ForumUserActionCallback(ForumActivity forumactivity) {
		activity = forumactivity;
	}

	@Override
	public void onResponse(Object response) {
		// The cast assumes a ForumUserActionResponse; any other type throws ClassCastException
		// here.
		handleForumUserActionResponse((ForumUserActionResponse)response);
	}

	public void handleForumUserActionResponse(ForumUserActionResponse forumuseractionresponse) {
		activity.runOnUiThread(new ForumUserActionTask(this, forumuseractionresponse));
	}

	@Override
	public void onError(ErrorResponse errorresponse) {
		activity.runOnUiThread(new ForumErrorTask(this, errorresponse));
	}
}
