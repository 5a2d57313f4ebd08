/*
 * Interrupts the auto-fight on a click. Unless the player is in a fleet without owning it, it
 * marks the view selected, shows progress on TabsMainActivity, sets the helper's interrupt flag
 * and dismisses the auto-fight dialog.
 */
package com.talbevan.piratesfight.client;

import android.app.Activity;
import android.view.View;

import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.client.FleetInfo;

class FleetInfoClickListener implements View.OnClickListener {
    private final FightDialogHelper controller;
    private final ClientData clientData;
    private final View view;
    private final Activity activity;

    FleetInfoClickListener(FightDialogHelper controller, ClientData clientData, View view, Activity activity) {
        this.controller = controller;
        this.clientData = clientData;
        this.view = view;
        this.activity = activity;
    }

    public void onClick(View clickedView) {
        FleetInfo fleetInfo = clientData.getFleetInfo();
        // A null fleet info counts as not being in a fleet, so the click goes through.
        if (fleetInfo != null && fleetInfo.isInFleet() && !fleetInfo.isOwner()) {
            return;
        }

        view.setSelected(true);

        if (activity instanceof TabsMainActivity) {
            ((TabsMainActivity) activity).setProgressVisible(true);
        }

        controller.interrupt = true;
        // autoFightDialog is dismissed without a null check, so it must be set when this listener
        // fires.
        controller.autoFightDialog.dismiss();
    }
}
