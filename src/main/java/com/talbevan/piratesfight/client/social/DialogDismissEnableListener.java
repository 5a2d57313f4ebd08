/*
 * Click handler that closes the stored dialog if it is showing and logs any dismissal failure
 * through Logger. It then re-enables the stored view.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.logger.Logger;

class DialogDismissEnableListener implements View.OnClickListener {
    final ShipMarketFragment owner;
    final Dialog dialog;
    final View view;

    DialogDismissEnableListener(ShipMarketFragment owner, Dialog dialog, View view) {
        this.owner = owner;
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        try {

            if (dialog.isShowing())
                dialog.dismiss();

        } catch (Exception e) {
            Logger.error("### dialog.dismiss()", e.getMessage());
        }
        // This sits outside the try, so the view is enabled again whether or not the dismissal
        // threw.
        view.setEnabled(true);
    }
}
