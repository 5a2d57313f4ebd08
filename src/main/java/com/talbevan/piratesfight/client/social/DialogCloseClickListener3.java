/*
 * Dismisses the SMS confirmation dialog from its close button, checking isShowing first and
 * swallowing any exception so that a failed dismiss never leaves the click handler.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

class DialogCloseClickListener3 implements View.OnClickListener {
    final Dialog dialog;
    final BankSmsClickListener parent;

    DialogCloseClickListener3(BankSmsClickListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }
}
