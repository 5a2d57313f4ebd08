/*
 * On click, dismisses the held dialog if it is still showing and logs any exception the dismiss
 * throws.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.logger.Logger;

class OkDialogClickListener implements View.OnClickListener {
    final FleetTab screen;
    final Dialog dialog;

    OkDialogClickListener(FleetTab screen, Dialog dialog) {
        this.screen = screen;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            Logger.error("### dialog.dismiss()", e.getMessage());
        }
    }
}
