/*
 * Click listener for the add/remove friend icon; it passes the friend unit and holder.friendIcon
 * to the callback, which identifies the action by that view.
 */
package com.talbevan.piratesfight.client.adapters;

import android.view.View;

import com.talbevan.piratesfight.client.bean.friends.Friend;

class FriendFlagClickListener implements View.OnClickListener {

    final FriendListAdapter adapter;
    final Friend.FriendUnit unit;
    final FriendHolder holder;

    FriendFlagClickListener(FriendListAdapter a, Friend.FriendUnit fu, FriendHolder h) {
        adapter = a;
        unit = fu;
        holder = h;
    }

    @Override
    public void onClick(View v) {
        adapter.callback.onItemClick(unit, holder.friendIcon);
    }

}
