/*
 * Click listener on the send-message icon of a friend row; the callback receives the unit and
 * holder.messageIcon and can recognise the message action from that view.
 */
package com.talbevan.piratesfight.client.adapters;

import android.view.View;

import com.talbevan.piratesfight.client.bean.friends.Friend;

class FriendMessageClickListener implements View.OnClickListener {

    final FriendListAdapter adapter;
    final Friend.FriendUnit unit;
    final FriendHolder holder;

    FriendMessageClickListener(FriendListAdapter a, Friend.FriendUnit fu, FriendHolder h) {
        adapter = a;
        unit = fu;
        holder = h;
    }

    @Override
    public void onClick(View v) {
        adapter.callback.onItemClick(unit, holder.messageIcon);
    }

}
