/*
 * Toggles the local player's ready state in the fleet, or force-closes the fleet when that player
 * is already in battle.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

import com.talbevan.piratesfight.client.bean.fleet.ClientStatus;
import com.talbevan.piratesfight.client.bean.fleet.FleetAction;
import com.talbevan.piratesfight.client.bean.fleet.FleetMember;

class ReadyToggleClickListener implements View.OnClickListener {
    final FleetTab screen;

    ReadyToggleClickListener(FleetTab screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        // Set before any request is sent, so later taps do nothing while refreshPending is true;
        // this listener never clears it.
        if (!screen.refreshPending) {
            screen.refreshPending = true;
            FleetMember fleetMember = null;
            if (screen.currentFleet != null) {
                fleetMember = screen.currentFleet.getFleetMember(screen.app.getClientData().getId());
            }
            // With no open fleet or no member entry for the player, the toggle still runs.
            if (fleetMember == null || fleetMember.getClientStatus() != ClientStatus.IN_BATTLE) {
                // readyText's tag holds the last shown status: a null tag or NOT_READY sends
                // READY, and any other tag sends NO_READY.
                if (screen.readyText.getTag() == null || (screen.readyText.getTag() != null && ClientStatus.NOT_READY == screen.readyText.getTag())) {
                    screen.sendFleetAction(FleetAction.READY, 0L);
                } else {
                    screen.sendFleetAction(FleetAction.NO_READY, 0L);
                }
            } else {
                screen.forceCloseFleet();
            }
        }
    }
}
