/*
 * Acts on a fleet action status on the UI thread: OK reloads the profile for the callback's fleet
 * id through requestProfile, while the two busy statuses, fleet in balancer and fleet in battle,
 * each show their own notification.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.fleet.FleetActionResponse;

class FleetActionResultRunnable implements Runnable {
    final FleetActionCallback5 parent;
    final FleetActionResponse response;

    FleetActionResultRunnable(FleetActionCallback5 parent, FleetActionResponse response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void run() {
        // A status not listed here does nothing, and a null status throws NullPointerException at
        // the switch before the dialog is reached.
        switch (response.getStatus()) {
            case OK:
                parent.owner.requestProfile(parent.fleetId);
                break;
            case FLEET_IN_BALANCER:
                parent.owner.app.showNotification(parent.owner.activity, parent.owner.resources.getString(R.string.fleetStatusFleetInBalancer));
                break;
            case FLEET_IN_BATTLE:
                parent.owner.app.showNotification(parent.owner.activity, parent.owner.resources.getString(R.string.fleetStatusFleetInBattle));
                break;
        }
        // The dialog is closed for every listed or unlisted status, and errors from dismiss are
        // ignored.
        try {
            if (parent.dialog.isShowing())
                parent.dialog.dismiss();
        } catch (Exception e) {
        }
    }
}
