/*
 * Continue button of a post-auth dialog that does the same work as the confirm listener but in the
 * other order: the flow starts before the dialog closes.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.bean.client.AuthResponse;
import com.talbevan.piratesfight.client.bean.client.AuthType;
import com.talbevan.piratesfight.client.logger.Logger;

class ContinueLoginClickListener implements View.OnClickListener {

    final StartActivity activity;
    final AuthType authType;
    final AuthResponse response;
    final Dialog dialog;

    ContinueLoginClickListener(StartActivity startActivity, AuthType authtype, AuthResponse authResponse, Dialog dialog) {
        activity = startActivity;
        authType = authtype;
        response = authResponse;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Unlike the confirm listener the button stays enabled, and the dialog is dismissed only
        // after proceedAfterAuth returns; a dismiss failure is logged.
        activity.setLoading(true);
        activity.proceedAfterAuth(authType, response);
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            Logger.error("### dialog.dismiss()", e.getMessage());
        }
    }
}
