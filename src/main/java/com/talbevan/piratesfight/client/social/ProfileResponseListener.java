/*
 * Receives the result of a profile request and passes both success and error to the activity's UI
 * thread, each wrapped in a runnable that gets this listener and the payload.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientProfileResponse;

class ProfileResponseListener implements ResponseCallback {
    final RatingFragment fragment;

    ProfileResponseListener(RatingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object input) {
        // The cast is unchecked, so input of any other type throws ClassCastException here.
        showProfile((ClientProfileResponse) input);
    }

    public void showProfile(ClientProfileResponse response) {
        this.fragment.activity.runOnUiThread(new ProfileUiUpdate(this, response));
    }

    @Override
    public void onError(ErrorResponse data) {
        this.fragment.activity.runOnUiThread(new ProfileErrorRunnable(this, data));
    }
}
