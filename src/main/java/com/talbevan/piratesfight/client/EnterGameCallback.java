/*
 * Receives the server's answer to an enter-game request for a chosen location and moves the
 * handling onto the activity's UI thread: a reply goes through EnterGameStatusRunnable2 and an
 * error through EnterGameErrorRunnable2. The location info, location id and entry source kept here
 * are read by those runnables for the game host, the repair flow and the location dialog.
 */
package com.talbevan.piratesfight.client;

import android.app.Activity;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.game.EnterGameResponse;
import com.talbevan.piratesfight.client.bean.game.LocationInfo;

class EnterGameCallback implements ResponseCallback {
    final FightDialogHelper manager;
    final Activity activity;
    final LocationInfo info;
    final long locationId;
    final EnterGameSource callback;

    EnterGameCallback(FightDialogHelper manager, Activity activity, LocationInfo info, long locationId, EnterGameSource callback) {
        this.manager = manager;
        this.activity = activity;
        this.info = info;
        this.locationId = locationId;
        this.callback = callback;
    }

    @Override
    public void onResponse(Object data) {
        // The cast assumes an enter-game reply; a reply of any other type throws
        // ClassCastException.
        EnterGameResponse response = (EnterGameResponse) data;
        handleEnterGame(response);
    }

    public void handleEnterGame(EnterGameResponse response) {
        activity.runOnUiThread(new EnterGameStatusRunnable2(this, response));
    }

    @Override
    public void onError(ErrorResponse response) {
        activity.runOnUiThread(new EnterGameErrorRunnable2(this, response));
    }

}
