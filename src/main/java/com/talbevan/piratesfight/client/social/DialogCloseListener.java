/*
 * Click handler that closes the given dialog while it is showing and logs, rather than throws, any
 * exception raised by dismiss.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.logger.Logger;

class DialogCloseListener implements View.OnClickListener {

    final Dialog dialog;
    final FleetTab fragment;

    DialogCloseListener(FleetTab fleetFragment, Dialog dialog) {
        this.fragment = fleetFragment;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        try {
            // Skipping dismiss when the dialog is no longer showing avoids closing it twice.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            Logger.error("### dialog.dismiss()", e.getMessage());
        }
    }
}
