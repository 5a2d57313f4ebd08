/*
 * Closes its award dialog on click, but only while it is showing. Any exception from the check or
 * the dismissal is caught and logged with its message, so the click handler never throws.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.logger.Logger;

class AwardDismissListener implements View.OnClickListener {

    final FightResultPanel owner;
    final Dialog dialog;

    AwardDismissListener(final FightResultPanel owner, final Dialog dialog) {
        this.owner = owner;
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
