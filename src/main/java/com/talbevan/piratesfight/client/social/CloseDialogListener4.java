/*
 * Close button handler for the purchase confirm dialog. It dismisses the dialog only while it is
 * showing, and it ignores any exception, so the click does not pass one on.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

class CloseDialogListener4 implements View.OnClickListener {
    private final BuyResultHandler owner;
    private final Dialog dialog;

    CloseDialogListener4(BuyResultHandler owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {}
    }
}
