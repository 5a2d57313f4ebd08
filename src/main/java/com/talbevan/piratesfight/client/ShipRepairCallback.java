/*
 * Keeps the context of a ship repair request so the answer can be acted on later. The stored mode
 * decides what starts after a successful repair. Both the response and an error are posted to the
 * activity's UI thread, as ShipRepairStatusRunnable and RepairErrorRunnable.
 */
package com.talbevan.piratesfight.client;

import android.app.Activity;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ShipRepairResponse;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;

class ShipRepairCallback implements ResponseCallback {
    final FightDialogHelper controller;
    final Activity activity;
    final Ship ship;
    /**
     * Saved as the ship's auto-repair setting once the repair succeeds.
     */
    final boolean forceRepair;
    final EnterGameSource mode;
    /**
     * Read only when the mode is PLAY_QUEST.
     */
    final long locationId;

    ShipRepairCallback(FightDialogHelper controller, Activity activity, Ship ship, boolean forceRepair, EnterGameSource mode, long locationId) {
        this.controller = controller;
        this.activity = activity;
        this.ship = ship;
        this.forceRepair = forceRepair;
        this.mode = mode;
        this.locationId = locationId;
    }

    public void onResponse(Object result) {
        handleRepairResponse((ShipRepairResponse) result);
    }

    public void handleRepairResponse(ShipRepairResponse response) {
        activity.runOnUiThread(new ShipRepairStatusRunnable(this, response));
    }

    public void onError(ErrorResponse response) {
        activity.runOnUiThread(new RepairErrorRunnable(this, response));
    }
}
