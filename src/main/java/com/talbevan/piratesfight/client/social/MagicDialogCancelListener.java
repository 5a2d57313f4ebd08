/*
 * Handles cancellation of the magic price dialog, for example by the back key. It dismisses the
 * dialog and turns the market's magic buy button back on, since MagicPriceClickListener disabled
 * that button when it opened the dialog.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.content.DialogInterface;

class MagicDialogCancelListener implements DialogInterface.OnCancelListener{
        final Dialog dialog;
        final MagicPriceClickListener parent;
        MagicDialogCancelListener(MagicPriceClickListener parent, Dialog dialog) {
                this.dialog = dialog;
                this.parent = parent;
        }

        @Override
        public void onCancel(DialogInterface dialog) {
                this.dialog.dismiss();
                parent.market.buyMagicButton.setEnabled(true);
        }
}
