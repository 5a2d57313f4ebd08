/*
 * Click handler that dismisses the given dialog when it is showing and logs any exception from the
 * dismiss call instead of rethrowing it.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.logger.Logger;

class DialogHideListener implements View.OnClickListener {

    final Dialog dialog;
    final FleetTab fragment;

    DialogHideListener(FleetTab fleetFragment, Dialog dialog) {
        this.dialog = dialog;
        this.fragment = fleetFragment;
    }

    @Override
    public void onClick(View v) {
        try {
            // Dismissing only a showing dialog keeps repeated clicks from closing it twice.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            Logger.error("### dialog.dismiss()", e.getMessage());
        }
    }
}
