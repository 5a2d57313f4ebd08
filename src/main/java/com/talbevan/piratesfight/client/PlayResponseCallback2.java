/*
 * Handles the response to a play request by passing the returned location ID to the helper's
 * requestLocations with the PLAY source. An error is posted to the UI thread as
 * PlayErrorRunnable2, and activity is package-visible so the error runnables can read it.
 */
package com.talbevan.piratesfight.client;

import android.app.Activity;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.game.PlayResponse;

class PlayResponseCallback2 implements ResponseCallback {
    private final FightDialogHelper controller;
    final Activity activity;

    PlayResponseCallback2(FightDialogHelper controller, Activity activity) {
        this.controller = controller;
        this.activity = activity;
    }

    public void onResponse(Object result) {
        handlePlayResponse((PlayResponse) result);
    }

    public void handlePlayResponse(PlayResponse response) {
        // This call is made on the thread that delivered the response, not through runOnUiThread.
        controller.requestLocations(activity, response.getLocationID(), EnterGameSource.PLAY);
    }

    public void onError(ErrorResponse response) {
        activity.runOnUiThread(new PlayErrorRunnable2(this, response));
    }
}
