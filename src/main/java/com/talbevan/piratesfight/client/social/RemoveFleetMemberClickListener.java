/*
 * Confirm action for removing one fleet member. It sends REMOVE_FLEET_MEMBER with the stored id
 * through the FleetTab, then dismisses the dialog if it is showing and logs any failure.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.bean.fleet.FleetAction;
import com.talbevan.piratesfight.client.logger.Logger;

class RemoveFleetMemberClickListener implements View.OnClickListener {
    final FleetTab screen;
    /**
     * Passed as the second argument of sendFleetAction, where the other fleet actions in these
     * listeners pass 0.
     */
    final long locationId;
    final Dialog dialog;

    RemoveFleetMemberClickListener(FleetTab screen, long locationId, Dialog dialog) {
        this.screen = screen;
        this.locationId = locationId;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        screen.sendFleetAction(FleetAction.REMOVE_FLEET_MEMBER, locationId);
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            Logger.error("### dialog.dismiss()", e.getMessage());
        }
    }
}
