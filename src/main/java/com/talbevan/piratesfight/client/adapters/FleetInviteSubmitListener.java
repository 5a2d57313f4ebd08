/*
 * Reports a tap on an invite's submit control to the adapter's callback. It passes the invite and
 * the holder's submit view as the source, which sets this tap apart from the login and remove taps
 * on the same invite.
 */
package com.talbevan.piratesfight.client.adapters;

import android.view.View;

import com.talbevan.piratesfight.client.bean.fleet.Invite;

class FleetInviteSubmitListener implements View.OnClickListener {
    final FleetInviteAdapter adapter;
    final Invite invite;
    final FleetInviteHolder holder;

    FleetInviteSubmitListener(
            FleetInviteAdapter adapterArg,
            Invite inviteArg,
            FleetInviteHolder holderArg) {
        adapter = adapterArg;
        invite = inviteArg;
        holder = holderArg;
    }

    @Override
    public void onClick(View v) {
        adapter.callback.onItemClick(invite, holder.submitButton);
    }
}
