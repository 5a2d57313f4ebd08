/*
 * Applies a loaded page of themes on the UI thread. Each title is rewritten in place, the response
 * is stored through ForumUtils, the themes are appended to the theme list, and the list can jump
 * to a position before paging and progress are reset.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.forum.ForumThemeData;
import com.talbevan.piratesfight.client.bean.forum.ForumThemeListResponse;
import com.talbevan.piratesfight.client.bean.forum.ForumUtils;
import com.talbevan.piratesfight.client.currency.DateUtils;

import java.util.List;

class ForumThemeListTask implements Runnable {

	final ForumThemeListCallback callback;
	final ForumThemeListResponse response;

	ForumThemeListTask(ForumThemeListCallback callback, ForumThemeListResponse response) {
		super();
		this.callback = callback;
		this.response = response;
	}

	public void run() {
		List<ForumThemeData> list = response.getForumThemeDataList();
		// Each title is escaped and then unescaped, and the result is written back into the item
		// before it is appended.
		for (ForumThemeData themeData : list) {
			themeData.setTitle(DateUtils.escapeHtml(themeData.getTitle()));
			themeData.setTitle(DateUtils.unescapeHtml(themeData.getTitle()));

		}
		ForumUtils.setForumThemeListResponse(response);
		callback.activity.themeLoader.appendItems(response.getCount(), list);
		// The selection runs after appendItems, so the position includes the themes just added.
		if (callback.scrollToTop) {
			callback.activity.themeLoader.getListView().setSelection(callback.selectPosition);
		}
		// The refresh button's tag is cleared here as it is on the error path, so both outcomes
		// leave the same state.
		callback.activity.refreshButton.setTag(null);
		callback.activity.paginationText.setEnabled(true);
		callback.activity.setProgressVisible(false);
	}
}
