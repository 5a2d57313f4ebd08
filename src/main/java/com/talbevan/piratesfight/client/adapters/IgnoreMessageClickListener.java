/*
 * Click listener on the message icon of an ignore row; it passes the item and holder.icon so the
 * callback can tell this tap from the delete button.
 */
package com.talbevan.piratesfight.client.adapters;

import android.view.View;

import com.talbevan.piratesfight.client.bean.client.IgnoreItem;

class IgnoreMessageClickListener implements View.OnClickListener {

    final IgnoreListAdapter adapter;
    final IgnoreItem item;
    final FleetHolder holder;

    IgnoreMessageClickListener(IgnoreListAdapter a, IgnoreItem ig, FleetHolder h) {
        adapter = a;
        item = ig;
        holder = h;
    }

    @Override
    public void onClick(View v) {
        adapter.callback.onItemClick(item, holder.icon);
    }

}
