/*
 * Sends REMOVE_FLEET_MEMBER with param 0 and then closes the dialog, logging any failure to
 * dismiss. When the response to REMOVE_FLEET_MEMBER with param 0 is OK, FleetActionRunnable clears
 * the local fleet flags and returns to the main fleet view.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.bean.fleet.FleetAction;
import com.talbevan.piratesfight.client.logger.Logger;

class RemoveFleetMemberClickListener2 implements View.OnClickListener {

    final FleetTab screen;
    final Dialog dialog;

    RemoveFleetMemberClickListener2(FleetTab screen, Dialog dialog) {
        this.screen = screen;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        screen.sendFleetAction(FleetAction.REMOVE_FLEET_MEMBER, 0l);
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            Logger.error("### dialog.dismiss()", e.getMessage());
        }
    }

}
