/*
 * Paging callback for the support message list. Page requests go to the fragment with the page
 * number. Clicks and long clicks cast the item to a support message and call hooks that take no
 * action.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

import com.talbevan.paging.AbstractListAdapter;
import com.talbevan.paging.ListCallback;
import com.talbevan.piratesfight.client.bean.support.SupportMessage;

class SupportItemListener implements ListCallback {
    final RatingFragment fragment;

    SupportItemListener(RatingFragment parent) {
        fragment=parent;
    }

    @Override
    public void onLoadPage(AbstractListAdapter abstractListAdapter, int i) {
        fragment.requestSupportPage(i);
    }

    @Override
    public void onItemClick(Object o, View view) {
        // The cast throws ClassCastException if the adapter supplies any other item type.
        onSupportClick((SupportMessage.SupportMess)o, view);
    }

    @Override
    public void onItemLongClick(Object o, View view) {
        onSupportLongClick((SupportMessage.SupportMess)o, view);
    }

    public void onSupportClick(SupportMessage.SupportMess support, View view){

    }

    public void onSupportLongClick(SupportMessage.SupportMess support, View view){

    }
}
