/*
 * Click listener that confirms exit on the activity and then dismisses the dialog if it is still
 * showing; a failed dismiss is logged rather than thrown.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.logger.Logger;

class DialogCloseListener implements View.OnClickListener {
    final Activity3D activity;
    final Dialog dialog;

    DialogCloseListener(Activity3D activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Exit is confirmed before the dismiss is tried, so it still happens when dismissing
        // fails.
        activity.confirmExit();
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            Logger.error("### dialog.dismiss()",e.getMessage());
        }
    }
}
