/*
 * Confirm button of a post-auth dialog: it closes the dialog, turns the loading state on and
 * continues the start activity's flow with the stored auth type and response.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.bean.client.AuthResponse;
import com.talbevan.piratesfight.client.bean.client.AuthType;
import com.talbevan.piratesfight.client.logger.Logger;

class ConfirmLoginClickListener implements View.OnClickListener {

    final StartActivity activity;
    final Dialog dialog;
    final AuthType authType;
    final AuthResponse response;

    ConfirmLoginClickListener(StartActivity startActivity, Dialog dialog, AuthType authtype, AuthResponse authResponse) {
        activity = startActivity;
        this.dialog = dialog;
        authType = authtype;
        response = authResponse;
    }

    @Override
    public void onClick(View v) {
        // Disabling the button at once keeps a second tap from starting the flow twice.
        v.setEnabled(false);
        // A dismiss failure is only logged, so the flow below still continues.
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            Logger.error("### dialog.dismiss()", e.getMessage());
        }
        activity.setLoading(true);
        activity.proceedAfterAuth(authType, response);
    }
}
