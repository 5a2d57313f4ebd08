package com.talbevan.piratesfight.client;

import android.widget.AbsListView;

class ForumThemeScrollListener implements AbsListView.OnScrollListener {

	final ForumActivity activity;

	ForumThemeScrollListener(ForumActivity activity) {
		super();
		this.activity = activity;
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	/**
	 * Pages hold 10 rows. First visible item 0–9 gives page 1, and item 25 gives page 3.
	 */
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemsCount) {
		activity.themeLoader.setCurrentPage((firstVisibleItem / 10) + 1);
		activity.paginationText.setText(activity.getResources().getString(R.string.page, String.valueOf((firstVisibleItem / 10) + 1)));
	}
}
