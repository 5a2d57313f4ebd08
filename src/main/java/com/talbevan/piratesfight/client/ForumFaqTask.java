/*
 * Applies a loaded FAQ page on the UI thread. Each answer's HTML is rewritten in place, the
 * response is stored through ForumUtils, the items are appended to the FAQ list, and the list can
 * jump to a chosen position.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.forum.ForumFaqItemData;
import com.talbevan.piratesfight.client.bean.forum.ForumFaqItemListResponse;
import com.talbevan.piratesfight.client.bean.forum.ForumUtils;
import com.talbevan.piratesfight.client.currency.DateUtils;

import java.util.List;

class ForumFaqTask implements Runnable {

	final ForumFaqCallback callback;
	final ForumFaqItemListResponse response;

	ForumFaqTask(ForumFaqCallback callback, ForumFaqItemListResponse response) {
		super();
		this.callback = callback;
		this.response = response;
	}

	public void run() {
		List<ForumFaqItemData> list = response.getFaqItemDataList();
		// Each answer is escaped and then unescaped, and the result is stored back into the same
		// item, so the items change before they are appended.
		for (ForumFaqItemData faqItemData : list) {
			faqItemData.setAnswer(DateUtils.escapeHtml(faqItemData.getAnswer()));
			faqItemData.setAnswer(DateUtils.unescapeHtml(faqItemData.getAnswer()));
		}
		ForumUtils.setForumFaqItemListResponse(response);
		callback.activity.faqLoader.appendItems(response.getCount(), list);
		// This runs after appendItems, so the selected position counts the newly appended rows.
		if (callback.scrollToTop) {
			callback.activity.faqLoader.getListView().setSelection(callback.selectPosition);
		}
		callback.activity.setProgressVisible(false);
	}
}
