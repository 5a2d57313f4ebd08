/*
 * Click handler that dismisses the stored dialog when it is showing. If the dismissal throws, it
 * logs only the exception message under a fixed tag and changes no other view state.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.logger.Logger;

class DialogDismissLogListener implements View.OnClickListener {
    final ShipMarketFragment owner;
    final Dialog dialog;

    DialogDismissLogListener(ShipMarketFragment owner, Dialog dialog) {
        this.owner = owner;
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
