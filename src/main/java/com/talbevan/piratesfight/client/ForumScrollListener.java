package com.talbevan.piratesfight.client;

import android.widget.AbsListView;

class ForumScrollListener implements AbsListView.OnScrollListener {
    ForumScrollListener(ForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Ten items per page: first visible items 0 to 9 give page 1, item 25 gives page 3.
        // Once the list shows its last row, the page is that row's: a last page of few rows cannot
        // scroll its first row to the top.
        int row = firstVisibleItem + visibleItemCount < totalItemCount ? firstVisibleItem : totalItemCount - 1;
        activity.partLoader.setCurrentPage(1 + row / 10);
        activity.paginationText.setText(activity.getResources().getString(R.string.page,
                String.valueOf(1 + row / 10)));

    }

    private final ForumActivity activity;
}
