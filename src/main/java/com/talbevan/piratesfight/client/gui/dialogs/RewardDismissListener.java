/*
 * Closes its reward dialog on click after checking that it is showing. Any exception raised there
 * is caught, and its message goes to the error log rather than propagating.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.logger.Logger;

class RewardDismissListener implements View.OnClickListener {

    final FightResultPanel owner;
    final Dialog dialog;

    RewardDismissListener(final FightResultPanel owner, final Dialog dialog) {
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
