/*
 * Handles the go button of the location info dialog. It dismisses the dialog, ignoring any
 * exception, and then asks the manager to enter the game with the original location id and source
 * and the location that was shown.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

class GotoLocationClickListener implements View.OnClickListener {
    final LocationInfoDialogRunnable parent;
    final Dialog dialog;

    GotoLocationClickListener(LocationInfoDialogRunnable parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
        }
        // enterGame runs even when the dismiss threw, because that exception is swallowed first.
        parent.parent.manager.enterGame(parent.parent.activity, parent.parent.locationId, parent.info, parent.parent.callback, false);
    }
}
