/*
 * Closes its frag dialog on click when it is showing. Any exception thrown while checking or
 * dismissing is caught and its message logged, so the failure does not leave the click handler.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.logger.Logger;

class FragDismissListener implements View.OnClickListener {

    final FightResultPanel owner;
    final Dialog dialog;

    FragDismissListener(final FightResultPanel owner, final Dialog dialog) {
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
