/*
 * Click handler that dismisses a market fragment dialog, checking isShowing first. An exception
 * from dismissing is not rethrown; its message is logged instead, so the click still completes.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.logger.Logger;

class DialogDismissListener6 implements View.OnClickListener {
    private final ShipMarketFragment shop;
    private final Dialog dialog;

    DialogDismissListener6(ShipMarketFragment shop, Dialog dialog) {
        this.shop = shop;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            Logger.error("### dialog.dismiss()", e.getMessage());
        }
    }
}
