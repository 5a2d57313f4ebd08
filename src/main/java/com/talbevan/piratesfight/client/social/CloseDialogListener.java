/*
 * Close button of the price dialog; it only dismisses that dialog, without the isShowing check or
 * exception guard used by the other dismiss listeners.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

class CloseDialogListener implements View.OnClickListener{
    final PriceDialogClickListener parent;
    final Dialog priceDialog;

    CloseDialogListener(PriceDialogClickListener parent, Dialog priceDialog) {
        this.parent = parent;
        this.priceDialog = priceDialog;
    }

    @Override
    public void onClick(View v) {
        priceDialog.dismiss();
    }
}
