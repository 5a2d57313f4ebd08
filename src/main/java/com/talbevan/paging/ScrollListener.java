/*
 * Connects a PagingListAdapter to its list: onScroll records whether row 0 is visible, and any
 * scroll-state change while it is triggers loadRemaining.
 */
package com.talbevan.paging;

import android.widget.AbsListView;

class ScrollListener implements AbsListView.OnScrollListener {

    final PagingListAdapter adapter;
    
    ScrollListener(PagingListAdapter adapter) {
        super();
        
        this.adapter = adapter;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Uses the state from the latest onScroll, so upward loading starts only on a scroll made
        // while the top row shows.
        if (adapter.updateState == UpdateState.READY_UPDATE_UP) {
            adapter.loadRemaining();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem == 0) {
            adapter.updateState = UpdateState.READY_UPDATE_UP;
        } else {
            adapter.updateState = UpdateState.NO_READY_UPDATE_UP;
        }
    }
}
