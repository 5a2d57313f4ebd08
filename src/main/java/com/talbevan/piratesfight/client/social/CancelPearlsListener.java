/*
 * Cancel button of the not-enough-pearls dialog: closes the dialog if it is still showing, and
 * unlike the yes button it does not open the bank.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

class CancelPearlsListener implements View.OnClickListener{
    final ProgressActionResultRunnable parent;
    final Dialog confirmBuyDialog;

    CancelPearlsListener(ProgressActionResultRunnable parent, Dialog confirmBuyDialog) {
        this.parent = parent;
        this.confirmBuyDialog = confirmBuyDialog;
    }

    @Override
    public void onClick(View v) {
        // Any exception while dismissing is ignored, so the click never fails.
        try {
            if (confirmBuyDialog.isShowing())
                confirmBuyDialog.dismiss();
        } catch (Exception e){}
    }
}
