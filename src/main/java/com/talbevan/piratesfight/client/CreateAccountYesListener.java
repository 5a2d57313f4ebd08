/*
 * Confirms creating a new account. It closes the dialog, shows loading, clears the tutorial flags,
 * and sends an AUTO_LOGIN auth request that the start activity fills in.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.bean.client.AuthRequest;
import com.talbevan.piratesfight.client.bean.client.AuthType;

class CreateAccountYesListener implements View.OnClickListener {

    final CreateAccountClickListener owner;
    final Dialog dialog;

    CreateAccountYesListener(CreateAccountClickListener owner, final Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Any failure to close the dialog is ignored, so the request below is still sent.
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception ignored) {
        }

        owner.activity.setLoading(true);
        owner.activity.clearTutorialFlags();

        AuthRequest authRequest = new AuthRequest();

        // The auth type is set before fillAuthRequest, which receives null for both of its last
        // two arguments.
        authRequest.setAuthType(AuthType.AUTO_LOGIN);
        owner.activity.fillAuthRequest(authRequest, null, null);
        owner.activity.sendAuthRequest(authRequest);
    }
}
