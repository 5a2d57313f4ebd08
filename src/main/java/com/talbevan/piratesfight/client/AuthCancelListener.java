/*
 * Runs when the dialog is cancelled. It closes the dialog, puts the start activity into its
 * loading state, and then continues the login flow with the auth type and response captured at
 * construction, so cancelling still completes that pending step.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.content.DialogInterface;

import com.talbevan.piratesfight.client.bean.client.AuthResponse;
import com.talbevan.piratesfight.client.bean.client.AuthType;
import com.talbevan.piratesfight.client.logger.Logger;

class AuthCancelListener implements DialogInterface.OnCancelListener {

    final StartActivity activity;
    final Dialog dialog;
    final AuthType authType;
    final AuthResponse authResponse;

    AuthCancelListener(StartActivity activity, final Dialog dialog, AuthType authType, AuthResponse authResponse) {
        this.activity = activity;
        this.dialog = dialog;
        this.authType = authType;
        this.authResponse = authResponse;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // A failed dismiss is only logged and does not stop the flow, so the loading state and
        // proceedAfterAuth below still run.
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            Logger.error("### dialog.dismiss()", e.getMessage());
        }

        // Loading is switched on before proceedAfterAuth, which gets the same authType and
        // authResponse this listener was built with.
        activity.setLoading(true);
        activity.proceedAfterAuth(authType, authResponse);
    }
}
