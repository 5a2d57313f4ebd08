/*
 * Click handler that dismisses the given dialog only while it is showing. Any exception from
 * dismissing is caught and logged with its message instead of reaching the click dispatch.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.logger.Logger;

class SafeDialogDismissListener implements View.OnClickListener
{
        final ShipMarketFragment market;
        final Dialog dialog;
        SafeDialogDismissListener(ShipMarketFragment market, Dialog dialog) {
                this.market = market;
                this.dialog = dialog;
        }
        @Override
        public void onClick(View v) {
                try {
                        if (dialog.isShowing())
                                dialog.dismiss();
                } catch (Exception e) {
                        Logger.error("### dialog.dismiss()", e.getMessage());
                }
        }
}
