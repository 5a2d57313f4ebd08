/*
 * Close handler for a private message dialog: it dismisses the dialog if it is still showing and
 * discards any exception.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

class PrivateMessageCloseListener implements View.OnClickListener {

    final TabsMainActivity activity;
    final Dialog dialog;

    PrivateMessageCloseListener(TabsMainActivity activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The catch keeps a failing dismiss from leaving this click handler.
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
        }
    }
}
