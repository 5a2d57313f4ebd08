/*
 * Receives the server's reply to removing a fleet invite and posts it with runOnUiThread. A
 * response becomes a RemoveInviteRunnable and an error a RemoveInviteErrorRunnable, and both reach
 * the FleetTab through this callback, so neither path touches views on the calling thread.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.fleet.RemoveInviteResponse;

class RemoveInviteCallback implements ResponseCallback<RemoveInviteResponse> {
    final FleetTab screen;

    RemoveInviteCallback(FleetTab screen) {
        this.screen = screen;
    }

    @Override
    public void onResponse(RemoveInviteResponse response) {
        handleRemoveInvite(response);
    }

    public void handleRemoveInvite(RemoveInviteResponse response) {
        screen.activity.runOnUiThread(new RemoveInviteRunnable(this, response));
    }

    @Override
    public void onError(ErrorResponse error) {
        screen.activity.runOnUiThread(new RemoveInviteErrorRunnable(this, error));
    }

}
