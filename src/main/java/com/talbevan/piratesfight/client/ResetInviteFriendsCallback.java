/*
 * ResponseCallback for the invite-friends reset request. A successful answer is dropped, and an
 * error only goes to the error log under "reset invite friends" with its message, so the player
 * sees nothing either way.
 */
package com.talbevan.piratesfight.client;

import android.app.Activity;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.logger.Logger;

/**
 * Answer to the invite-friends reset sent with the default settings; nothing is shown.
 */
class ResetInviteFriendsCallback implements ResponseCallback {

    final PiratesFightApp app;
    final Activity activity;

    ResetInviteFriendsCallback(PiratesFightApp app, Activity activity) {
        this.app = app;
        this.activity = activity;
    }

    @Override
    public void onResponse(Object obj) {
    }

    @Override
    public void onError(ErrorResponse error) {
        Logger.error("reset invite friends", error.getMessage());
    }
}
