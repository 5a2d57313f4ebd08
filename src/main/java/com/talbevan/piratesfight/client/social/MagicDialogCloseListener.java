/*
 * Close-button handler for the magic price dialog. It dismisses the dialog and enables the
 * market's magic buy button again, undoing the disable done by MagicPriceClickListener.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

class MagicDialogCloseListener implements View.OnClickListener {
        final Dialog dialog;
        final MagicPriceClickListener parent;


        MagicDialogCloseListener(MagicPriceClickListener parent, Dialog dialog) {
                this.dialog = dialog;
                this.parent = parent;
        }
        @Override
        public void onClick(View v) {
                dialog.dismiss();
                parent.market.buyMagicButton.setEnabled(true);
        }
}
