/*
 * On click, asks FleetTab to create a fleet and then dismisses the dialog if it is showing.
 * Creation is requested first, so a dismiss failure, which is only logged, cannot stop it.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.logger.Logger;

class ResetDialogClickListener implements View.OnClickListener {

    final FleetTab screen;
    final Dialog dialog;

    ResetDialogClickListener(FleetTab screen, Dialog dialog) {
        this.screen = screen;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        screen.createFleet();
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            Logger.error("### dialog.dismiss()", e.getMessage());
        }
    }

}
