/*
 * Dismisses the held dialog when clicked, provided it is still showing; an exception from dismiss
 * is logged rather than thrown.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.logger.Logger;

class DismissDialogClickListener implements View.OnClickListener {
    final FleetTab screen;
    final Dialog dialog;

    DismissDialogClickListener(FleetTab screen, Dialog dialog) {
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
