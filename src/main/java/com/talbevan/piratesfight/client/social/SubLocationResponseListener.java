/*
 * Callback for the FleetTab sub-location request. A response is cast to SubLocationResponse and
 * rendered by SubLocationRenderer, and an error is handled by SubLocationErrorRunnable. Both are
 * posted to the activity's UI thread because they change views.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.quests.SubLocationResponse;

class SubLocationResponseListener implements ResponseCallback {
    final FleetTab screen;

    SubLocationResponseListener(FleetTab screen) {
        this.screen = screen;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((SubLocationResponse) response);
    }

    public void handleResponse(SubLocationResponse subLocationResponse) {
        screen.activity.runOnUiThread(new SubLocationRenderer(this, subLocationResponse));
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        screen.activity.runOnUiThread(new SubLocationErrorRunnable(this, errorResponse));
    }
}
