/*
 * Closes the given dialog on click when it is still showing.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

class DismissAuthDialogListener implements View.OnClickListener {

    final StartActivity activity;
    final Dialog dialog;

    DismissAuthDialogListener(StartActivity startActivity, Dialog dialog) {
        activity = startActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The isShowing check skips a dialog already closed, and any exception from dismiss is
        // dropped without logging.
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception ignore) {
        }
    }
}
