/*
 * Receives the server's enter-game answer and hands it to a runnable on the activity's UI thread.
 * A response goes to EnterGameStatusRunnable and an error to EnterGameErrorRunnable. controller
 * and activity are package-visible so those runnables can read them.
 */
package com.talbevan.piratesfight.client;

import android.app.Activity;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.game.EnterGameResponse;

class EnterGameResponseCallback implements ResponseCallback {
    final FightDialogHelper controller;
    final Activity activity;

    EnterGameResponseCallback(FightDialogHelper controller, Activity activity) {
        this.controller = controller;
        this.activity = activity;
    }

    public void onResponse(Object result) {
        // The cast expects an EnterGameResponse. Any other result type throws ClassCastException.
        handleEnterGameResponse((EnterGameResponse) result);
    }

    public void handleEnterGameResponse(EnterGameResponse response) {
        activity.runOnUiThread(new EnterGameStatusRunnable(this, response));
    }

    public void onError(ErrorResponse response) {
        activity.runOnUiThread(new EnterGameErrorRunnable(this, response));
    }
}
