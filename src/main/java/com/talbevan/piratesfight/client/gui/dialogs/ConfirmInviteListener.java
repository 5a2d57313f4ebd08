/*
 * Handles the yes button of the add-friend confirmation: it asks the profile view to send a friend
 * request from the current user to the profiled user, then dismisses the dialog.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import android.app.Dialog;
import android.view.View;

class ConfirmInviteListener implements View.OnClickListener {

    final AddFriendClickListener owner;
    final Dialog dialog;

    ConfirmInviteListener(final AddFriendClickListener owner, final Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The request goes out before the dismissal, so it is sent even if dismissing throws.
        owner.host.sendFriendRequest(owner.host.myUserId, owner.host.userId, owner.host.userName);
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception ignore) {}
    }
}
