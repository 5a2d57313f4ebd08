/*
 * Handles the no button of the add-friend confirmation dialog: it dismisses the dialog if it is
 * showing and silently ignores any exception. No friend request is sent.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import android.app.Dialog;
import android.view.View;

class CancelInviteListener implements View.OnClickListener {

    final AddFriendClickListener owner;
    final Dialog dialog;

    CancelInviteListener(final AddFriendClickListener owner, final Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception ignore) {}
    }
}
