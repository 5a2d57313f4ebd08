/*
 * Submits the forgot-password form. It closes the dialog, then asks the start activity to send a
 * reminder for the trimmed text of the field.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

class ForgotPasswordSubmitListener implements View.OnClickListener {

    final ForgotPasswordClickListener owner;
    final Dialog dialog;
    final EditText passwordField;

    ForgotPasswordSubmitListener(ForgotPasswordClickListener owner, final Dialog dialog, EditText passwordField) {
        this.owner = owner;
        this.dialog = dialog;
        this.passwordField = passwordField;
    }

    @Override
    public void onClick(View view) {
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception ignored) {
        }

        // Blank input such as "   " trims to length 0, so no reminder is requested, although the
        // dialog has already been closed.
        if (passwordField.getText().toString().trim().length() != 0) {
            owner.activity.remindPassword(passwordField.getText().toString().trim());
        }
    }
}
