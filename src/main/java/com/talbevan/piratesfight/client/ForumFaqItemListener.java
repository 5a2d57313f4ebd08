/*
 * List callback for the FAQ list. Clicks and long clicks cast the item to ForumFaqItemData and
 * pass it to two hooks with empty bodies. A page load asks ForumActivity for more FAQ items.
 */
package com.talbevan.piratesfight.client;

import android.view.View;

import com.talbevan.paging.AbstractListAdapter;
import com.talbevan.paging.ListCallback;
import com.talbevan.piratesfight.client.bean.forum.ForumFaqItemData;

class ForumFaqItemListener implements ListCallback {

    final ForumActivity activity;

    ForumFaqItemListener(ForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(Object o, View view) {
        onFaqItemBound((ForumFaqItemData) o, view);
    }

    @Override
    public void onItemLongClick(Object o, View view) {
        onFaqItemUnbound((ForumFaqItemData) o, view);
    }

    @Override
    public void onLoadPage(AbstractListAdapter adapter, int position) {
        // Asks for 10 items starting at the given position. The last argument is false, while the
        // page-jump path in ForumPageItemClickListener passes true.
        activity.loadFaq(position, 10, false);
    }

    public void onFaqItemBound(ForumFaqItemData forumFaqItemData, View view) {
    }

    public void onFaqItemUnbound(ForumFaqItemData forumFaqItemData, View view) {
    }
}
