/*
 * Dismisses an invite dialog from the profile view on click, but only if it is still showing.
 * Exceptions from isShowing or dismiss are caught and their message is logged rather than
 * rethrown.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.logger.Logger;

class InviteDismissListener implements View.OnClickListener {

    final UserProfileView host;
    final Dialog dialog;

    InviteDismissListener(UserProfileView host, Dialog dialog) {
        this.host = host;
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
