/*
 * Handles the reply to a profile request made from the forum for userId. A success is cast to
 * ClientProfileResponse, and both successes and errors are shown by tasks posted with
 * runOnUiThread, so they run on the UI thread. Each task receives this listener, which gives it
 * access to the activity and userId.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientProfileResponse;

class ProfileResponseListener implements ResponseCallback {
    ProfileResponseListener(ForumActivity activity, long userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void onResponse(final Object response) {
        showProfile((ClientProfileResponse) response);
    }

    public void showProfile(final ClientProfileResponse response) {
        activity.runOnUiThread(new ProfileDisplayTask(this, response));
    }

    @Override
    public void onError(final ErrorResponse response) {
        activity.runOnUiThread(new ErrorDisplayTask(this, response));
    }
    final ForumActivity activity;

    final long userId;
}
