/*
 * Dismisses its result dialog when clicked, only if it is currently showing. Exceptions from
 * isShowing or dismiss are caught and logged by message, keeping the click handler from throwing.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.logger.Logger;

class ResultDismissListener implements View.OnClickListener {

    final FightResultPanel owner;
    final Dialog dialog;

    ResultDismissListener(final FightResultPanel owner, final Dialog dialog) {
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
