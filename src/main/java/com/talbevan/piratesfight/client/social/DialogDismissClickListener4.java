/*
 * Click handler that dismisses the stored dialog only while it is showing. It discards any
 * exception from the dismissal, so tapping an already closed or detached dialog has no effect.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener4 implements View.OnClickListener {
    final ShipMarketFragment owner;
    final Dialog dialog;

    DialogDismissClickListener4(ShipMarketFragment owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }
}
