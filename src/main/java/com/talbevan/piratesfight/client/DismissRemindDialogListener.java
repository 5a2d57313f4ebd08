/*
 * Closes the password reminder dialog built by ShowRemindResultRunnable when its button is
 * clicked.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

class DismissRemindDialogListener implements View.OnClickListener {

    final Dialog dialog;
    final ShowRemindResultRunnable parent;

    DismissRemindDialogListener(ShowRemindResultRunnable showRemindResultRunnable, Dialog dialog) {
        parent = showRemindResultRunnable;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Guarded by isShowing and with dismiss exceptions ignored, so a second click on a closed
        // dialog does nothing.
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception ignore) {
        }
    }
}
