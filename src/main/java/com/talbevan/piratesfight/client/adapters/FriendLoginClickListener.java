/*
 * Click listener on a friend's login text; it reports the unit with holder.loginView so the
 * callback can tell a login tap from other taps in the row.
 */
package com.talbevan.piratesfight.client.adapters;

import android.view.View;

import com.talbevan.piratesfight.client.bean.friends.Friend;

class FriendLoginClickListener implements View.OnClickListener {

    final FriendListAdapter adapter;
    final Friend.FriendUnit unit;
    final FriendHolder holder;

    FriendLoginClickListener(FriendListAdapter a, Friend.FriendUnit fu, FriendHolder h) {
        adapter = a;
        unit = fu;
        holder = h;
    }

    @Override
    public void onClick(View v) {
        adapter.callback.onItemClick(unit, holder.loginView);
    }

}
