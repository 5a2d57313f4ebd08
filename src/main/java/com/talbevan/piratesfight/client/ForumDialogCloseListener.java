/*
 * Click handler that closes the given dialog when it is showing. A failure while dismissing is
 * logged with its message and goes no further.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.logger.Logger;

class ForumDialogCloseListener implements View.OnClickListener {

    final ForumActivity activity;
    final Dialog dialog;

    ForumDialogCloseListener(ForumActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            // The isShowing check keeps a second click from dismissing an already closed dialog.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            Logger.error("### dialog.dismiss()", e.getMessage());
        }
    }
}
