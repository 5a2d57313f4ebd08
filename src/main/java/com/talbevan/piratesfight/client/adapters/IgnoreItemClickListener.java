/*
 * Row click listener for the ignore list that sends the item and the row view itself to the
 * adapter's callback.
 */
package com.talbevan.piratesfight.client.adapters;

import android.view.View;

import com.talbevan.piratesfight.client.bean.client.IgnoreItem;

class IgnoreItemClickListener implements View.OnClickListener {

    final IgnoreListAdapter adapter;
    final IgnoreItem item;
    final View view;

    IgnoreItemClickListener(IgnoreListAdapter a, IgnoreItem i, View v) {
        adapter = a;
        item = i;
        view = v;
    }

    @Override
    public void onClick(View v) {
        adapter.callback.onItemClick(item, view);
    }
}
