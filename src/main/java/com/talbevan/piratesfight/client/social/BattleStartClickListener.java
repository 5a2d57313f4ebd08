/*
 * Handles the FleetTab start-battle button and does nothing when no fleet is open. It looks up the
 * local player's member entry by client id and picks one outcome. A member already in battle
 * force-closes the fleet, and a member who is NOT_READY gets a notification. A fleet of more than
 * one member starts battle only if every member is READY. A fleet of exactly one member gets the
 * fleetBattleOneInFleet message.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.fleet.ClientStatus;
import com.talbevan.piratesfight.client.bean.fleet.FleetAction;
import com.talbevan.piratesfight.client.bean.fleet.FleetMember;

import java.util.Iterator;
import java.util.List;

class BattleStartClickListener implements View.OnClickListener {
    final FleetTab screen;

    BattleStartClickListener(FleetTab screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        if (screen.currentFleet != null) {
            List fleetMembers = screen.currentFleet.getFleetMembers();
            // Assumes the local player is a member of currentFleet, because the result is
            // dereferenced on the next line.
            FleetMember fleetMember = screen.currentFleet.getFleetMember(screen.app.getClientData().getId());
            if (fleetMember.getClientStatus() == ClientStatus.IN_BATTLE) {
                screen.forceCloseFleet();
            } else if (fleetMember.getClientStatus() == ClientStatus.NOT_READY) {
                screen.app.showNotification(screen.activity, screen.resources.getString(R.string.fleetBattleNoReady));
            } else if (fleetMembers == null || fleetMembers.size() != 1) {
                if (fleetMembers != null) {
                    // The loop stops at the first member not READY; e.g. statuses READY,
                    // NOT_READY, READY leave isReady false and show the not-ready-in-fleet
                    // message.
                    boolean isReady = true;
                    Iterator it = fleetMembers.iterator();
                    while (it.hasNext()) {
                        if (ClientStatus.READY != ((FleetMember) it.next()).getClientStatus()) {
                            isReady = false;
                            break;
                        }
                    }
                    if (isReady) {
                        screen.sendFleetAction(FleetAction.FLEET_IN_BATTLE, 0L);
                    } else {
                        screen.showMessageDialog(screen.resources.getString(R.string.fleetBattleNoReadyInFleet));
                    }
                }
            } else {
                // Only a member list of exactly one entry gets here.
                screen.showMessageDialog(screen.resources.getString(R.string.fleetBattleOneInFleet));
            }
        }
    }
}
