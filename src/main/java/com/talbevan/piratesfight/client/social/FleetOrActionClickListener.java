/*
 * On each click, reads the player's fleet state from the app singleton. It opens the fleet panel
 * when the player is in a fleet and shows the create-fleet dialog otherwise.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

import com.talbevan.piratesfight.client.PiratesFightApp;

class FleetOrActionClickListener implements View.OnClickListener {
    final FleetTab screen;

    FleetOrActionClickListener(FleetTab screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        if (PiratesFightApp.getInstance().getClientData().getFleetInfo().isInFleet()) {
            screen.openFleetPanel();
        } else {
            screen.showCreateFleetDialog();
        }
    }
}
