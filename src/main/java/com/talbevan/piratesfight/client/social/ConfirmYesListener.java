/*
 * Handles the "yes" button of the buy-place confirm dialog. It closes the dialog, has the tab send
 * the buy-new-place request, then re-enables the buy view.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.logger.Logger;

class ConfirmYesListener implements View.OnClickListener {

    private final TreeTabBase tab;
    private final Dialog dialog;
    private final View view;

    ConfirmYesListener(TreeTabBase tab, Dialog dialog, View view) {
        this.tab = tab;
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            Logger.error("### dialog.dismiss()", e.getMessage());
        }
        // This runs even if dismissing failed. The server's answer arrives later through
        // ShipBuyCallback, not here.
        tab.sendBuyNewPlace();
        view.setEnabled(true);
    }
}
