package com.talbevan.piratesfight.client;

import android.widget.AbsListView;

class ForumPageScrollListener implements AbsListView.OnScrollListener {

    final ForumActivity activity;

    ForumPageScrollListener(ForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The one-based page comes from the top visible row: rows 0-9 give page 1 and row 25 gives
        // page 3. Only faqLoader is updated.
        // Once the list shows its last row, the page is that row's: a last page of few rows cannot
        // scroll its first row to the top.
        int row = firstVisibleItem + visibleItemCount < totalItemCount ? firstVisibleItem : totalItemCount - 1;
        activity.faqLoader.setCurrentPage(row / 10 + 1);
        activity.paginationText.setText(activity.getResources().getString(R.string.page, String.valueOf(row / 10 + 1)));
    }

}
