/*
 * Cancel handler for a dialog: it dismisses the stored dialog if it is still showing, logs a
 * dismissal failure instead of rethrowing it, then re-enables the stored view.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.talbevan.piratesfight.client.logger.Logger;

class DialogCancelListener4 implements DialogInterface.OnCancelListener {
    final ShipMarketFragment owner;
    final Dialog dialog;
    final View view;

    DialogCancelListener4(ShipMarketFragment owner, Dialog dialog, View view) {
        this.owner = owner;
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onCancel(DialogInterface dialog1) {
        try {

            if (dialog.isShowing())
                dialog.dismiss();

        } catch (Exception e) {
            Logger.error("### dialog.dismiss()", e.getMessage());
        }
        // This runs after the try, so the view is enabled again even when dismissal throws.
        view.setEnabled(true);
    }
}
