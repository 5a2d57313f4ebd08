/*
 * Handles the close control of the add-friend confirmation dialog. It dismisses the dialog when it
 * is showing and swallows any exception, so it acts like the no button and sends nothing.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import android.app.Dialog;
import android.view.View;

class CloseDialogListener implements View.OnClickListener {

    final AddFriendClickListener owner;
    final Dialog dialog;

    CloseDialogListener(final AddFriendClickListener owner, final Dialog dialog) {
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
