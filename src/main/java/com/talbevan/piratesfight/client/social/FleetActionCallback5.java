/*
 * Receives the server's reply to a fleet action made for a given fleet id and forwards it to the
 * UI thread through the owner's activity: a reply goes to FleetActionResultRunnable, an error to
 * FleetActionErrorRunnable4 after its message is printed. The fleet id and dialog are kept for the
 * result runnable, which reloads the profile and closes the dialog.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;

import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.fleet.FleetActionResponse;

class FleetActionCallback5 implements ResponseCallback {
    final RatingFragment owner;
    final long fleetId;
    final Dialog dialog;

    FleetActionCallback5(RatingFragment owner, long fleetId, Dialog dialog) {
        this.owner = owner;
        this.fleetId = fleetId;
        this.dialog = dialog;
    }
    
    @Override
    public void onResponse(Object response) {
        handleFleetActionResponse((FleetActionResponse)response);
    }
    
    public void handleFleetActionResponse(FleetActionResponse response) { 
        owner.activity.runOnUiThread(new FleetActionResultRunnable(this, response));
    }

    @Override
    public void onError(final ErrorResponse error) {
        System.out.print("##### Error FLEET_ACTION_SERVICE - readyRequest" + error.getMessage());
        owner.activity.runOnUiThread(new FleetActionErrorRunnable4(this, error));
    }
}
