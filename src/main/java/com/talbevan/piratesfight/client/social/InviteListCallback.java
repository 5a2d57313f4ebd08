/*
 * Sends the server's invite list response or error to the UI thread. There, InviteListRunnable
 * refills FleetTab's invite list, or InviteListErrorRunnable reports the failure and hides
 * progress.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.fleet.InviteListResponse;

class InviteListCallback implements ResponseCallback<InviteListResponse> {
    final FleetTab screen;

    InviteListCallback(FleetTab screen) {
        this.screen = screen;
    }

    @Override
    public void onResponse(InviteListResponse response) {
        handleInviteList(response);
    }

    public void handleInviteList(InviteListResponse response) {
        screen.activity.runOnUiThread(new InviteListRunnable(this, response));
    }

    @Override
    public void onError(ErrorResponse error) {
        screen.activity.runOnUiThread(new InviteListErrorRunnable(this, error));
    }

}
