/*
 * Click handler whose only effect is closing its dialog if it is showing. Any exception thrown by
 * dismiss is caught and its message logged.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.logger.Logger;

class ForumDialogDismissListener implements View.OnClickListener {

    final ForumActivity activity;
    final Dialog dialog;

    ForumDialogDismissListener(ForumActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            // A dialog that is already gone is left alone rather than dismissed again.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            Logger.error("### dialog.dismiss()", e.getMessage());
        }
    }
}
