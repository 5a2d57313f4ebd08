/*
 * Callback for fleet action requests: a response is cast to FleetActionResponse and handed to
 * handleResponse, whose body is empty here.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.fleet.FleetActionResponse;

class FleetActionResponseListener implements ResponseCallback {
    final TreeTabBase owner;

    FleetActionResponseListener(TreeTabBase owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((FleetActionResponse) response);
    }

    public void handleResponse(FleetActionResponse fleetActionResponse) {
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        // Posting through runOnUiThread keeps the notification and progress changes on the UI
        // thread, whichever thread delivers the error.
        owner.activity.runOnUiThread(new FleetActionErrorRunnable(this, errorResponse));
    }
}
