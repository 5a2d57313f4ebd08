/*
 * Confirm action of the remove-fleet dialog. It sends REMOVE_FLEET with a zero argument through
 * the FleetTab, then dismisses the dialog if it is showing and logs any failure.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.bean.fleet.FleetAction;
import com.talbevan.piratesfight.client.logger.Logger;

class RemoveFleetClickListener implements View.OnClickListener {
    final FleetTab screen;
    final Dialog dialog;

    RemoveFleetClickListener(FleetTab screen, Dialog dialog) {
        this.screen = screen;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Sending comes first; the dismiss that follows is wrapped, so a failure there is only
        // logged.
        screen.sendFleetAction(FleetAction.REMOVE_FLEET, 0L);
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            Logger.error("### dialog.dismiss()", e.getMessage());
        }
    }
}
