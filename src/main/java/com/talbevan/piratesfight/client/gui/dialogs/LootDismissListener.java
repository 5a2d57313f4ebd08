/*
 * Closes its loot dialog when clicked if the dialog is showing. A thrown exception from the check
 * or the dismissal is caught and logged by message, so the click handler never throws.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.logger.Logger;

class LootDismissListener implements View.OnClickListener {

    final FightResultPanel owner;
    final Dialog dialog;

    LootDismissListener(final FightResultPanel owner, final Dialog dialog) {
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
