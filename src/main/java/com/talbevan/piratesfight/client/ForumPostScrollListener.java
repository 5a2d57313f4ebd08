package com.talbevan.piratesfight.client;

import android.widget.AbsListView;

class ForumPostScrollListener implements AbsListView.OnScrollListener {

	final ForumActivity activity;

	ForumPostScrollListener(ForumActivity activity) {
		super();
		this.activity = activity;
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	/**
	 * Pages hold 10 rows. First visible item 0–9 gives page 1, and item 25 gives page 3.
	 */
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemsCount) {
		// Once the list shows its last row, the page is that row's: a last page of few rows cannot
		// scroll its first row to the top.
		int row = firstVisibleItem + visibleItemCount < totalItemsCount ? firstVisibleItem : totalItemsCount - 1;
		activity.postLoader.setCurrentPage((row / 10) + 1);
		activity.paginationText.setText(activity.getResources().getString(R.string.page, String.valueOf((row / 10) + 1)));
	}
}
