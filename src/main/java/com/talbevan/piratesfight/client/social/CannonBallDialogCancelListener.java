/*
 * Handles cancellation of the cannonball price dialog, for example by the back key. It dismisses
 * the dialog and turns the market's cannonball buy button back on, since
 * CannonBallPriceClickListener disabled that button when it opened the dialog.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.content.DialogInterface;

class CannonBallDialogCancelListener implements DialogInterface.OnCancelListener{
        final Dialog dialog;
        final CannonBallPriceClickListener parent;

        CannonBallDialogCancelListener(CannonBallPriceClickListener parent, Dialog dialog) {
                this.dialog = dialog;
                this.parent = parent;
        }

        @Override
        public void onCancel(DialogInterface dialog) {
                this.dialog.dismiss();
                parent.market.buyCannonballButton.setEnabled(true);
        }
}
