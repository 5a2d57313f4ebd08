/*
 * Click listener on the remove-from-ignore button; it reports the ignore item with holder.button,
 * letting the callback pick the delete action by that view.
 */
package com.talbevan.piratesfight.client.adapters;

import android.view.View;

import com.talbevan.piratesfight.client.bean.client.IgnoreItem;

class IgnoreDeleteClickListener implements View.OnClickListener {

    final IgnoreListAdapter adapter;
    final IgnoreItem item;
    final FleetHolder holder;

    IgnoreDeleteClickListener(IgnoreListAdapter a, IgnoreItem ig, FleetHolder h) {
        adapter = a;
        item = ig;
        holder = h;
    }

    @Override
    public void onClick(View v) {
        adapter.callback.onItemClick(item, holder.button);
    }

}
