/*
 * Closes the given dialog on click when it is still showing.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.logger.Logger;

class DismissDialogClickListener2 implements View.OnClickListener {

    final StartActivity activity;
    final Dialog dialog;

    DismissDialogClickListener2(StartActivity startActivity, Dialog dialog) {
        activity = startActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Same guard as the other dismiss listeners, but a failure here is logged with its message
        // instead of being dropped.
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            Logger.error("### dialog.dismiss()", e.getMessage());
        }
    }
}
