/*
 * Applies a loaded page of posts on the UI thread. Each post's text is rewritten in place, the
 * response is stored through ForumUtils, the posts are appended to the post list, and the list can
 * jump to a position.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.forum.ForumPostData;
import com.talbevan.piratesfight.client.bean.forum.ForumPostListResponse;
import com.talbevan.piratesfight.client.bean.forum.ForumUtils;
import com.talbevan.piratesfight.client.currency.DateUtils;

import java.util.List;

class ForumPostListTask implements Runnable {

	final ForumPostListCallback callback;
	final ForumPostListResponse response;

	ForumPostListTask(ForumPostListCallback callback, ForumPostListResponse response) {
		super();
		this.callback = callback;
		this.response = response;
	}

	public void run() {
		List<ForumPostData> list = response.getForumPostDataList();
		// Every post's text is escaped and then unescaped, and the result is stored back before
		// the list is appended.
		for (ForumPostData postData : list) {
			postData.setText(DateUtils.escapeHtml(postData.getText()));
			postData.setText(DateUtils.unescapeHtml(postData.getText()));

		}
		ForumUtils.setForumPostListResponse(response);
		callback.activity.postLoader.appendItems(response.getCount(), list);
		// The jump runs after appendItems, so the position counts the rows just added.
		if (callback.scrollToTop) {
			callback.activity.postLoader.getListView().setSelection(callback.selectPosition);
		}
		// This enables the pagination text again after ForumPostItemListener.onLoadPage disabled
		// it.
		callback.activity.paginationText.setEnabled(true);
		callback.activity.setProgressVisible(false);
	}
}
