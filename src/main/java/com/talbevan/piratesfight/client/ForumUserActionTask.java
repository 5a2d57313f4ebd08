package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.forum.ForumUserActionResponse;
import com.talbevan.piratesfight.client.bean.forum.ForumUtils;

/**
 * Stores the user's forum privileges, which ForumUtils.checkPrivilege reads, and then shows the
 * part list.
 */
class ForumUserActionTask implements Runnable {
	final ForumUserActionCallback callback;
	final ForumUserActionResponse response;

	ForumUserActionTask(ForumUserActionCallback callback, ForumUserActionResponse response) {
		super();
		this.callback = callback;
		this.response = response;
	}

	public void run() {
		ForumUtils.setForumUserActionResponse(response);
		callback.activity.showParts();
		callback.activity.setProgressVisible(false);
	}
}
