/*
 * Handles the server's answer to a fleet invite queued by UserProfileView.sendInvite. Both
 * outcomes are posted to the activity's UI thread: a SendInviteResponse goes to
 * InviteStatusRunnable and an error goes to InviteErrorRunnable. The dialog is kept here so the
 * status handler can dismiss it.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import android.app.Dialog;

import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.fleet.SendInviteResponse;

class InviteResponseCallback implements ResponseCallback {

    final UserProfileView profile;
    final Dialog dialog;

    InviteResponseCallback(UserProfileView p, Dialog d) {
        this.profile = p;
        this.dialog = d;
    }

    @Override
    public void onResponse(Object response) {
        onInviteResponse((SendInviteResponse) response);
    }

    public void onInviteResponse(final SendInviteResponse response) {
        profile.activity.runOnUiThread(new InviteStatusRunnable(this, response));
    }

    @Override
    public void onError(ErrorResponse response) {
        profile.activity.runOnUiThread(new InviteErrorRunnable(this, response));
    }
}
