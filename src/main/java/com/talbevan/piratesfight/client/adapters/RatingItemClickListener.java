/*
 * Forwards a tap on a rating entry's login to the adapter's callback, passing the rating item and
 * the holder's login view. RatingAdapter does not attach it to the reader's own row.
 */
package com.talbevan.piratesfight.client.adapters;

import android.view.View;

import com.talbevan.piratesfight.client.bean.friends.RatingUnit.RatingItem;

class RatingItemClickListener implements View.OnClickListener {
    final RatingAdapter adapter;
    final RatingItem item;
    final RatingHolder holder;


    RatingItemClickListener(RatingAdapter adapterArg, RatingItem itemArg, RatingHolder holderArg) {
        adapter = adapterArg;
        item = itemArg;
        holder = holderArg;
    }

    @Override
    public void onClick(View v) {
        adapter.callback.onItemClick(item, holder.login);
    }
}
