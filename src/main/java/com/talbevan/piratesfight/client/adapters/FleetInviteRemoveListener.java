/*
 * Reports a tap on an invite's remove control to the adapter's callback. It passes the invite and
 * the holder's remove view as the source, which sets this tap apart from the login and submit taps
 * on the same invite.
 */
package com.talbevan.piratesfight.client.adapters;

import android.view.View;

import com.talbevan.piratesfight.client.bean.fleet.Invite;

class FleetInviteRemoveListener implements View.OnClickListener {
    final FleetInviteAdapter adapter;
    final Invite invite;
    final FleetInviteHolder holder;

    FleetInviteRemoveListener(
            FleetInviteAdapter adapterArg,
            Invite inviteArg,
            FleetInviteHolder holderArg) {
        adapter = adapterArg;
        invite = inviteArg;
        holder = holderArg;
    }

    @Override
    public void onClick(View v) {
        adapter.callback.onItemClick(invite, holder.removeButton);
    }
}
