/*
 * Runs when the dialog is cancelled, for example by the back key: it dismisses the dialog if it is
 * still showing and logs any failure.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.talbevan.piratesfight.client.logger.Logger;

class DialogCancelListener implements DialogInterface.OnCancelListener {
    final TreeTabBase owner;
    final Dialog dialog;
    final View view;

    DialogCancelListener(TreeTabBase owner, Dialog dialog, View view) {
        this.owner = owner;
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            Logger.error("### dialog.dismiss()", e.getMessage());
        }
        // Runs even when dismiss threw, since that exception is caught above, so the originating
        // view is re-enabled after every cancel.
        view.setEnabled(true);
    }
}
