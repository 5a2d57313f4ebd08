/*
 * Handles cancellation of the MoneyGoods price dialog. It dismisses the dialog and re-enables the
 * view that BuyGoodsClickListener2 disabled when it opened the dialog.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.content.DialogInterface;

class PriceDialogCancelListener implements DialogInterface.OnCancelListener{
        final Dialog dialog;
        final BuyGoodsClickListener2 parent;
        PriceDialogCancelListener(BuyGoodsClickListener2 parent, Dialog dialog) {
                this.dialog = dialog;
                this.parent = parent;
        }

        @Override
        public void onCancel(DialogInterface dialog) {
                this.dialog.dismiss();
                parent.view.setEnabled(true);
        }
}
