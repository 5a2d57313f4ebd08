/*
 * Close-button handler for the cannonball price dialog. It dismisses the dialog and enables the
 * market's cannonball buy button again, undoing the disable done by CannonBallPriceClickListener.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

class CannonBallDialogCloseListener implements View.OnClickListener {
        final Dialog dialog;
        final CannonBallPriceClickListener parent;

        CannonBallDialogCloseListener(CannonBallPriceClickListener parent, Dialog dialog) {
                this.dialog = dialog;
                this.parent = parent;
        }

        @Override
        public void onClick(View v) {
                dialog.dismiss();
                parent.market.buyCannonballButton.setEnabled(true);
        }
}
