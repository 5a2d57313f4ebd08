/*
 * Submit handler for a two-field dialog. It closes the dialog first, then asks ForumActivity to
 * create a theme when both the title and the body hold text that is not blank.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.talbevan.piratesfight.client.logger.Logger;

class ForumEditSubmitListener implements View.OnClickListener {

    final ForumActivity activity;
    final Dialog dialog;
    final EditText titleField;
    final EditText bodyField;

    ForumEditSubmitListener(ForumActivity activity, Dialog dialog, EditText titleField, EditText bodyField) {
        this.activity = activity;
        this.dialog = dialog;
        this.titleField = titleField;
        this.bodyField = bodyField;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes even when a field is blank, so blank input is dropped with no message
        // to the user.
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            Logger.error("### dialog.dismiss()", e.getMessage());
        }
        // The title and the body are both trimmed before the check. A field of only spaces
        // does not pass.
        String title = titleField.getText().toString().trim();
        String body = bodyField.getText().toString().trim();
        if (title.length() != 0 && body.length() != 0) {
            // The untrimmed text is passed on, so surrounding spaces reach createTheme as typed.
            // Trimming serves only the emptiness check.
            activity.createTheme(titleField.getText().toString(), bodyField.getText().toString());
        }
    }

}
