/*
 * Close handler for the create-account confirmation: it dismisses the dialog only if it is still
 * showing, and swallows any exception that raises.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

class CreateAccountCloseListener implements View.OnClickListener {

    final CreateAccountClickListener owner;
    final Dialog dialog;

    CreateAccountCloseListener(CreateAccountClickListener owner, final Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Nothing else happens, so closing leaves the start screen as it was.
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }
}
