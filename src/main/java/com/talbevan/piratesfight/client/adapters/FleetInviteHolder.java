/*
 * Caches the remove and submit controls and the two text views of one invite row, along with the
 * adapter that built the row.
 */
package com.talbevan.piratesfight.client.adapters;

import android.view.View;
import android.widget.TextView;

class FleetInviteHolder {
    final FleetInviteAdapter adapter;

    FleetInviteHolder(FleetInviteAdapter adapterArg) {
        adapter = adapterArg;
    }

    View removeButton;
    TextView loginText, inviteText;
    View submitButton;
}
