/*
 * Click listener that dismisses its dialog only while the dialog is showing. Any exception from
 * the check or the dismiss is caught and dropped, so none leaves onClick.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final AutoFightTimeoutDialog owner;
    final Dialog dialog;

    DismissDialogClickListener(AutoFightTimeoutDialog owner, Dialog dialog) {
        this.owner = owner;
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
    }
}
