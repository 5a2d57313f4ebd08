/*
 * Applies loaded forum parts on the UI thread. Each title is rewritten in place, the response is
 * stored through ForumUtils, the parts are appended to the part list, and the list can jump to the
 * current page.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.forum.ForumPartData;
import com.talbevan.piratesfight.client.bean.forum.ForumTopicResponse;
import com.talbevan.piratesfight.client.bean.forum.ForumUtils;
import com.talbevan.piratesfight.client.currency.DateUtils;

import java.util.List;

class ForumTopicsTask implements Runnable {

	final ForumTopicsCallback callback;
	final ForumTopicResponse response;

	ForumTopicsTask(ForumTopicsCallback callback, ForumTopicResponse response) {
		super();
		this.callback = callback;
		this.response = response;
	}

	public void run() {
		List<ForumPartData> list = response.getForumPartDataList();
		// Each part's title is escaped and then unescaped, and the result is written back before
		// the list is appended.
		for (ForumPartData usersInfo : list) {
			usersInfo.setTitle(DateUtils.escapeHtml(usersInfo.getTitle()));
			usersInfo.setTitle(DateUtils.unescapeHtml(usersInfo.getTitle()));

		}
		ForumUtils.setForumTopicResponse(response);
		callback.activity.partLoader.appendItems(response.getCount(), list);
		if (callback.scrollToLast) {
			// This selects the first row of the current page with ten rows per page; for page 3
			// the position is (3 - 1) * 10 = 20.
			callback.activity.partLoader.getListView().setSelection((callback.activity.partLoader.getCurrentPage() - 1) * 10);
		}
		callback.activity.paginationText.setEnabled(true);
		callback.activity.setProgressVisible(false);
	}
}
