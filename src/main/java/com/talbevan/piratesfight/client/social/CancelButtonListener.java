/*
 * Closes the given dialog on click, checking isShowing first so an already closed dialog is
 * skipped; an exception from dismiss is caught and its message logged through Logger.error instead
 * of leaving the click handler.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.logger.Logger;

class CancelButtonListener implements View.OnClickListener {
    final RatingFragment owner;
    final Dialog dialog;

    CancelButtonListener(RatingFragment owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        try {
            if (dialog.isShowing())
                dialog.dismiss();
        } catch (Exception e) {
            Logger.error("### dialog.dismiss()", e.getMessage());
        }
    }
}
