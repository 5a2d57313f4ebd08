/*
 * Receives the server's answer to accepting a fleet invite and moves it onto the UI thread. A
 * response goes to AcceptInviteRunnable and an error to AcceptInviteErrorRunnable, and both reach
 * the FleetTab through this callback's screen field.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.fleet.AcceptInviteResponse;

class AcceptInviteCallback implements ResponseCallback<AcceptInviteResponse> {
    final FleetTab screen;

    AcceptInviteCallback(FleetTab screen) {
        this.screen = screen;
    }

    @Override
    public void onResponse(AcceptInviteResponse response) {
        handleAcceptInvite(response);
    }

    public void handleAcceptInvite(AcceptInviteResponse response) {
        screen.activity.runOnUiThread(new AcceptInviteRunnable(this, response));
    }

    @Override
    public void onError(ErrorResponse error) {
        screen.activity.runOnUiThread(new AcceptInviteErrorRunnable(this, error));
    }

}
