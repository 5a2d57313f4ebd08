/*
 * Dismisses a dialog opened from the user profile view on click, checking isShowing first. An
 * exception from either call is caught, and only its message is logged under the dismiss tag.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.logger.Logger;

class ConfirmDismissListener implements View.OnClickListener {

    final UserProfileView owner;
    final Dialog dialog;

    ConfirmDismissListener(final UserProfileView owner, final Dialog dialog) {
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
