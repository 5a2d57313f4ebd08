/*
 * Click handler for the no button of the purchase confirm dialog. It dismisses the dialog only
 * while it is showing, and any exception from dismissing is ignored.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener {
    private final BuyResultHandler owner;
    private final Dialog dialog;

    CancelDialogListener(BuyResultHandler owner, Dialog dialog) {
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
