/*
 * Handles the play response to a tutorial play request sent after a repair. It requests locations
 * for the returned location ID with the PLAY source, and posts errors to the UI thread. It reaches
 * the helper and activity through the ShipRepairStatusRunnable that created it.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.game.PlayResponse;

class PlayAfterRepairCallback implements ResponseCallback {
    final ShipRepairStatusRunnable repairTask;

    PlayAfterRepairCallback(ShipRepairStatusRunnable repairTask) {
        this.repairTask = repairTask;
    }

    public void onResponse(Object o) {
        handlePlayResponse((PlayResponse) o);
    }

    public void handlePlayResponse(PlayResponse o) {
        repairTask.callback.controller.requestLocations(repairTask.callback.activity, o.getLocationID(), EnterGameSource.PLAY);
    }

    public void onError(ErrorResponse response) {
        repairTask.callback.activity.runOnUiThread(new PlayAfterRepairErrorRunnable(this, response));
    }
}
