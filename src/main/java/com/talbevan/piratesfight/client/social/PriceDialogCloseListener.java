/*
 * Close-button handler for the MoneyGoods price dialog. It dismisses the dialog and re-enables the
 * view that BuyGoodsClickListener2 disabled.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

class PriceDialogCloseListener implements View.OnClickListener {
        final Dialog dialog;
        final BuyGoodsClickListener2 parent;

        PriceDialogCloseListener(BuyGoodsClickListener2 parent, Dialog dialog) {
                this.dialog = dialog;
                this.parent = parent;
        }

        @Override
        public void onClick(View v) {
                dialog.dismiss();
                parent.view.setEnabled(true);
        }
}
