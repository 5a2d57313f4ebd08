/*
 * Submit handler for a one-field dialog. It closes the dialog, then sends the trimmed input to
 * ForumActivity.createPost when the input is not blank.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.talbevan.piratesfight.client.logger.Logger;

class ForumSearchSubmitListener implements View.OnClickListener {

    final ForumActivity activity;
    final Dialog dialog;
    final EditText input;

    ForumSearchSubmitListener(ForumActivity activity, Dialog dialog, EditText input) {
        this.activity = activity;
        this.dialog = dialog;
        this.input = input;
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
        // Space-only input is dropped silently once the dialog has closed. Unlike the edit dialog,
        // the trimmed text is what gets sent.
        if (input.getText().toString().trim().length() != 0) {
            activity.createPost(input.getText().toString().trim());
        }
    }

}
