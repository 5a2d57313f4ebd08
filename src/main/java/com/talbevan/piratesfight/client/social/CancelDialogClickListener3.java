/*
 * Click handler that closes the stored dialog if it is still showing. Any exception thrown while
 * dismissing is swallowed, so a tap on an already closed or detached dialog does nothing.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

class CancelDialogClickListener3 implements View.OnClickListener {
    final ShipMarketFragment owner;
    final Dialog dialog;

    CancelDialogClickListener3(ShipMarketFragment owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {

            if (dialog.isShowing())
                dialog.dismiss();

        } catch (Exception ignored) {
        }
    }
}
