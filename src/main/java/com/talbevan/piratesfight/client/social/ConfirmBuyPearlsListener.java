/*
 * Yes button of the not-enough-pearls dialog: closes the dialog if it is showing, then opens the
 * bank through the activity reached via the result runnable and its callback.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

class ConfirmBuyPearlsListener implements View.OnClickListener{
    final ProgressActionResultRunnable parent;
    final Dialog confirmBuyDialog;

    ConfirmBuyPearlsListener(ProgressActionResultRunnable parent, Dialog confirmBuyDialog) {
        this.parent = parent;
        this.confirmBuyDialog = confirmBuyDialog;
    }

    @Override
    public void onClick(View v) {
        try {
            if (confirmBuyDialog.isShowing())
                confirmBuyDialog.dismiss();
        } catch (Exception e){}
        parent.parent.shop.activity.openBank();
    }
}
