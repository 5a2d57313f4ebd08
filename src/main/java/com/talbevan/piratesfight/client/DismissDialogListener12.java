/*
 * Click listener that dismisses its dialog only while the dialog is showing. Any exception thrown
 * by the showing check or the dismiss is caught and discarded, so none leaves onClick.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener12 implements View.OnClickListener {
    final AutoFightTimeoutDialog owner;
    final Dialog dialog;

    DismissDialogListener12(AutoFightTimeoutDialog owner, Dialog dialog) {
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
