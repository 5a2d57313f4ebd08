package com.talbevan.piratesfight.client;

import android.view.View;

import com.talbevan.paging.AbstractListAdapter;
import com.talbevan.paging.ListCallback;
import com.talbevan.piratesfight.client.bean.forum.ForumPartData;

/**
 * List callbacks for the forum part list: a tap opens the part's themes, a page request loads 10
 * parts from the adapter's position.
 */
class ForumPartClickListener implements ListCallback {

    final ForumActivity activity;

    ForumPartClickListener(ForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(Object o, View view) {
        activity.listView.setVisibility(View.GONE);
        activity.lastPageButton.setVisibility(View.GONE);
        activity.openPart((ForumPartData) o);
    }

    @Override
    public void onItemLongClick(Object o, View view) {
    }

    @Override
    public void onLoadPage(AbstractListAdapter adapter, int position) {
        activity.paginationText.setEnabled(false);
        activity.loadTopics(position, 10, false);
    }
}
