/*
 * Handles key presses on the helper's autoFightDialog. For the back key, unless the player is in a
 * fleet without owning it, it shows the host's progress indicator, sets the helper's interrupt
 * flag and dismisses that dialog.
 */
package com.talbevan.piratesfight.client;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.client.FleetInfo;

class BackKeyListener implements DialogInterface.OnKeyListener {

    final ClientData clientData;
    final Activity activity;

    BackKeyListener(final FightDialogHelper fightDialogHelper, final ClientData clientData, final Activity activity) {
        helper = fightDialogHelper;
        this.clientData = clientData;
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, final int keyCode, final KeyEvent event) {
        // Only the back key is handled; any other key returns false so the dialog processes it
        // normally.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // A null fleetInfo is treated like not being in a fleet, so the dialog is closed.
            final FleetInfo fleetInfo = clientData.getFleetInfo();
            // fleet members who do not own the fleet cannot close the dialog
            if (fleetInfo != null && fleetInfo.isInFleet() && !fleetInfo.isOwner()) {
                // Returning false leaves the back event to the dialog's own handling instead of
                // consuming it.
                return false;
            }
            if (activity instanceof TabsMainActivity) {
                ((TabsMainActivity) activity).setProgressVisible(true);
            }

            // The flag is on the shared FightDialogHelper and is set before the dismiss call.
            helper.interrupt = true;
            helper.autoFightDialog.dismiss();
            // Returning true consumes the back event.
            return true;
        }
        return false;
    }

    final FightDialogHelper helper;
}
