/*
 * Close handler for the forgot-password dialog: it dismisses the dialog if it is still showing and
 * ignores any exception from doing so.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

class ForgotPasswordCloseListener implements View.OnClickListener {

    final ForgotPasswordClickListener owner;
    final Dialog dialog;

    ForgotPasswordCloseListener(ForgotPasswordClickListener owner, final Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Nothing is submitted here, so closing never sends a reminder.
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }
}
