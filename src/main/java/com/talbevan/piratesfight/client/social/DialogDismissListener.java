/*
 * Click handler that closes the given dialog only if it is still showing; any exception thrown
 * while dismissing is caught and ignored.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {

    final BankSmsClickListener owner;
    final Dialog dialog;

    DialogDismissListener(BankSmsClickListener owner, Dialog dialog) {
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
