/*
 * Receives the result of a fleet action request made for the profile tab and moves both outcomes
 * onto the UI thread. A success updates the invite-friends checkbox and a failure shows the error.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.fleet.FleetActionResponse;

class FleetActionCallback3 implements ResponseCallback<FleetActionResponse> {

    FleetActionCallback3(ProfileTab fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(FleetActionResponse response) {
        handleFleetResponse(response);
    }

    public void handleFleetResponse(final FleetActionResponse response) {
        // Posting through runOnUiThread lets this method be called from any thread, while the view
        // changes still run on the UI thread.
        fragment.activity.runOnUiThread(new FleetInviteUpdateRunnable(this, response));
    }

    @Override
    public void onError(final ErrorResponse response) {
        fragment.activity.runOnUiThread(new ErrorMessageRunnable(this, response));
    }

    final ProfileTab fragment;

}
