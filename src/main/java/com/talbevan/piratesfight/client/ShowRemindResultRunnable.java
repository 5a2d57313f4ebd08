/*
 * Presents the outcome of a password reminder once the response reaches the UI thread. Loading is
 * turned off first, then the status selects one of three results: OK opens a dialog with the
 * returned password, MAIL_ERROR shows a fixed notification, and any other status is shown as its
 * raw text.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.talbevan.piratesfight.client.bean.client.ClientRemindPasswordResponse;

class ShowRemindResultRunnable implements Runnable {

    final RemindPasswordCallback callback;
    final ClientRemindPasswordResponse response;

    ShowRemindResultRunnable(RemindPasswordCallback remindPasswordCallback, ClientRemindPasswordResponse clientRemindPasswordResponse) {
        callback = remindPasswordCallback;
        response = clientRemindPasswordResponse;
    }

    @Override
    public void run() {
        callback.activity.setLoading(false);
        // Checks ignore case, so ok and Ok also count as OK; a null status fails both checks and
        // reaches the last branch.
        if ("OK".equalsIgnoreCase(response.getStatus())) {
            Dialog dialog = new Dialog(callback.activity, R.style.MyDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.password_remind_dialog);
            TextView simpleHeader = (TextView) dialog.findViewById(R.id.simple_dialog_header);
            simpleHeader.setText(callback.activity.getResources().getString(R.string.passwordRemind));
            TextView password = (TextView) dialog.findViewById(R.id.passwordText);
            // The text reads as the localized label, a colon, then the password exactly as the
            // server sent it.
            password.setText(callback.activity.getResources().getString(R.string.yourPassword) + ":" + response.getPassword());
            Button continueBtn = (Button) dialog.findViewById(R.id.yes);
            // Only the yes button gets a listener here, and all it does is close the dialog.
            continueBtn.setOnClickListener(new DismissRemindDialogListener(this, dialog));
            dialog.show();
        } else if ("MAIL_ERROR".equalsIgnoreCase(response.getStatus())) {
            PiratesFightApp.getInstance().showNotification(callback.activity, callback.activity.getResources().getString(R.string.incorrectLoginOrMail));
        } else {
            PiratesFightApp.getInstance().showNotification(callback.activity, response.getStatus());
        }
    }
}
