/*
 * Confirm handler for the dialog that opens or closes a theme. It requires text that is not blank,
 * then asks ForumActivity to change the theme's state and closes the dialog.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.talbevan.piratesfight.client.bean.forum.ForumThemeData;
import com.talbevan.piratesfight.client.bean.forum.ForumThemeState;

class ThemeStateChangeClickListener implements View.OnClickListener {

    final ForumActivity activity;
    final ForumThemeData themeData;
    final EditText input;
    final Dialog dialog;

    ThemeStateChangeClickListener(ForumActivity activity, EditText input, ForumThemeData themeData, Dialog dialog) {
        this.activity = activity;
        this.input = input;
        this.themeData = themeData;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String question = input.getText().toString().trim();
        if (question.length() == 0) {
            // Blank text keeps the dialog open and shows an error worded for the current state:
            // the opening error when the theme is CLOSED, the closing error otherwise.
            PiratesFightApp.getInstance().showNotification(activity, activity.getResources().getString(
                    themeData.getThemeState() == ForumThemeState.CLOSED ? R.string.openThemeEmptyError : R.string.closeThemeEmptyError));
        } else {
            // The trimmed text is sent. Any exception from closing the dialog is swallowed without
            // logging.
            activity.changeThemeState(themeData, question);
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
            }
        }
    }
}
