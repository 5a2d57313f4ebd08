/*
 * Receives the reply to a play request and moves the handling onto the activity's UI thread. A
 * reply goes through PlayLocationStatusRunnable. An error is first logged with its type and
 * message and then goes through PlayLocationErrorRunnable.
 */
package com.talbevan.piratesfight.client;

import android.app.Activity;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.game.EnterGameResponse;
import com.talbevan.piratesfight.client.logger.Logger;

class PlayLocationCallback implements ResponseCallback {
    final FightDialogHelper manager;
    final Activity activity;

    PlayLocationCallback(FightDialogHelper manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onResponse(Object data) {
        // The cast assumes an enter-game reply; a reply of any other type throws
        // ClassCastException.
        EnterGameResponse response = (EnterGameResponse) data;
        handleEnterGame(response);
    }

    public void handleEnterGame(EnterGameResponse response) {
        activity.runOnUiThread(new PlayLocationStatusRunnable(this, response));
    }

    @Override
    public void onError(ErrorResponse response) {
        // The error is logged on the calling thread before the UI work is posted.
        Logger.error("PlayLocation ERROR", response.getErrorType() + " " + response.getMessage());
        activity.runOnUiThread(new PlayLocationErrorRunnable(this, response));
    }

}
