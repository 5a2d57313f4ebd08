/*
 * Handles the "no" button of the buy-place confirm dialog that TreeTabBase.showBuyPlaceDialog
 * builds. It closes the dialog and re-enables the buy view, and it sends nothing to the server.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.logger.Logger;

class ConfirmNoListener implements View.OnClickListener {

    private final TreeTabBase tab;
    private final Dialog dialog;
    private final View view;

    ConfirmNoListener(TreeTabBase tab, Dialog dialog, View view){
        this.tab = tab;
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // A failure while dismissing is only logged, so the buy view below is still re-enabled.
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            Logger.error("### dialog.dismiss()", e.getMessage());
        }
        view.setEnabled(true);
    }
}
