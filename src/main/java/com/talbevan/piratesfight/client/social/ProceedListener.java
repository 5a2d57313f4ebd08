/*
 * Yes button handler of the not-enough-funds dialog for real money. The dialog is dismissed first,
 * with any exception ignored, and then the activity opens the bank.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

class ProceedListener implements View.OnClickListener {
    private final BuyResultHandler owner;
    private final Dialog dialog;

    ProceedListener(BuyResultHandler owner, Dialog dialog) {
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
        owner.owner.shop.activity.openBank();
    }
}
