/*
 * Receives the server's answer to the enter-game request that follows an auto-fight match and
 * moves the handling onto the activity's UI thread: a reply goes to AutoFightEnterGameRunnable and
 * an error goes to AutoFightEnterGameErrorRunnable. Both runnables read the fields held here,
 * including the auto-fight response that supplies the game host.
 */
package com.talbevan.piratesfight.client;

import android.app.Activity;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.game.AutoFightResponse;
import com.talbevan.piratesfight.client.bean.game.EnterGameResponse;

class AutoFightEnterGameCallback implements ResponseCallback {
    final FightDialogHelper manager;
    final Activity activity;
    final AutoFightResponse response;
    final long locationId;

    AutoFightEnterGameCallback(FightDialogHelper manager, Activity activity, AutoFightResponse response,
                               long locationId) {
        this.manager = manager;
        this.activity = activity;
        this.response = response;
        this.locationId = locationId;
    }

    @Override
    public void onResponse(Object data) {
        // The cast assumes the request was for game entry; a reply of any other type throws
        // ClassCastException here.
        EnterGameResponse response = (EnterGameResponse) data;
        handleEnterGame(response);
    }

    public void handleEnterGame(EnterGameResponse response) {
        activity.runOnUiThread(new AutoFightEnterGameRunnable(this, response));
    }

    @Override
    public void onError(ErrorResponse response) {
        activity.runOnUiThread(new AutoFightEnterGameErrorRunnable(this, response));
    }


}
