/*
 * Receives the reply to a fleet invite sent to a player and moves its handling onto the UI thread:
 * replies go to FleetInviteResultRunnable, errors to FleetInviteErrorRunnable. The fleet id and
 * player name are kept so a missing-fleet status can open a dialog with them.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.fleet.SendInviteResponse;

class FleetInviteCallback implements ResponseCallback {
    final RatingFragment owner;
    final long fleetId;
    final String playerName;

    FleetInviteCallback(RatingFragment owner, long fleetId, String playerName) {
        this.owner = owner;
        this.fleetId = fleetId;
        this.playerName = playerName;
    }

    @Override
    public void onResponse(Object response) {
        handleSendInviteResponse((SendInviteResponse)response);
    }

    public void handleSendInviteResponse(SendInviteResponse response) {
        owner.activity.runOnUiThread(new FleetInviteResultRunnable(this, response));
    }

    @Override
    public void onError(final ErrorResponse error) {
        owner.activity.runOnUiThread(new FleetInviteErrorRunnable(this, error));
    }
}
