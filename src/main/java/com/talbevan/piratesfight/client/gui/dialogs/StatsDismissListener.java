/*
 * Closes its stats dialog on click if the dialog is showing. Exceptions thrown by the check or the
 * dismissal are caught, and their message is logged instead of leaving the handler.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.logger.Logger;

class StatsDismissListener implements View.OnClickListener {

    final FightResultPanel owner;
    final Dialog dialog;

    StatsDismissListener(final FightResultPanel owner, final Dialog dialog) {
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
