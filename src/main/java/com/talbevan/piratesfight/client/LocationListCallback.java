/*
 * Handles the location list returned for an entry request and takes only the first location. If
 * that location has a description, a dialog showing it is posted to the UI thread; otherwise the
 * retry counter is reset and the game is entered at once. A missing or empty list triggers a
 * repeat request through the manager while the shared retryCount allows it, and after that an
 * error notice is posted.
 */
package com.talbevan.piratesfight.client;

import android.app.Activity;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.game.LocationInfo;
import com.talbevan.piratesfight.client.bean.game.LocationListResponse;

class LocationListCallback implements ResponseCallback {
    final FightDialogHelper manager;
    final Activity activity;
    final long locationId;
    final EnterGameSource callback;

    LocationListCallback(FightDialogHelper manager, Activity activity, long locationId, EnterGameSource callback) {
        this.manager = manager;
        this.activity = activity;
        this.locationId = locationId;
        this.callback = callback;
    }

    @Override
    public void onResponse(Object data) {
        // The cast assumes a location-list reply; a reply of any other type throws
        // ClassCastException.
        LocationListResponse response = (LocationListResponse) data;
        handleLocationList(response);
    }

    public void handleLocationList(LocationListResponse locationList) {
        // A null list and an empty list are handled the same way.
        if (locationList.getLocations() != null && !locationList.getLocations().isEmpty()) {
            LocationInfo info = locationList.getLocations().get(0);
            if (info.getDescription() != null) {
                activity.runOnUiThread(new LocationInfoDialogRunnable(this, info));
            } else {
                // The counter is reset so that a later entry starts with its full set of repeats.
                manager.retryCount = 0;
                // enterGame is called on the thread that delivered this reply, not through
                // runOnUiThread.
                manager.enterGame(activity, locationId, info, callback, false);
            }
        } else {
            // no locations yet: ask again a few times before reporting an error
            if (manager.retryCount <= 2) {
                // Counts 0, 1 and 2 each allow one more request, so a counter starting at 0
                // reports the error on the fourth empty reply in a row. The counter lives on the
                // manager and is shared across requests.
                manager.retryCount++;
                manager.requestLocations(activity, locationId, callback);
            } else {
                activity.runOnUiThread(new LocationsErrorRunnable(this));
            }
        }
    }

    @Override
    public void onError(ErrorResponse response) {
        activity.runOnUiThread(new EnterLocationErrorRunnable(this, response));
    }
}
