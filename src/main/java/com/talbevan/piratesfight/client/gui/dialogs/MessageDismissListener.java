/*
 * Dismisses its message dialog on click after confirming it is showing. Any exception during this
 * is caught, and its message is written to the error log instead of being raised.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.logger.Logger;

class MessageDismissListener implements View.OnClickListener {

    final FightResultPanel owner;
    final Dialog dialog;

    MessageDismissListener(final FightResultPanel owner, final Dialog dialog) {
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
