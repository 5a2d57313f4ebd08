/*
 * Close button of the not-enough-pearls dialog; it dismisses the dialog only while it is showing,
 * ignores any exception, and behaves the same as the cancel button.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

class DismissIfShowingListener implements View.OnClickListener{
    final ProgressActionResultRunnable parent;
    final Dialog confirmBuyDialog;

    DismissIfShowingListener(ProgressActionResultRunnable parent, Dialog confirmBuyDialog) {
        this.parent = parent;
        this.confirmBuyDialog = confirmBuyDialog;
    }

    @Override
    public void onClick(View v) {
        try {
            if (confirmBuyDialog.isShowing())
                confirmBuyDialog.dismiss();
        } catch (Exception e){}
    }
}
