/*
 * Runs on the UI thread when a repair request fails. It shows the server message, calls
 * ClientUtils.onErrorAction, hides TabsMainActivity's progress, and then hides the auto-fight UI
 * through the helper.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class RepairErrorRunnable implements Runnable {
    private final ShipRepairCallback callback;
    private final ErrorResponse response;

    RepairErrorRunnable(ShipRepairCallback callback, ErrorResponse response) {
        this.callback = callback;
        this.response = response;
    }

    public void run() {
        PiratesFightApp.getInstance().showNotification(callback.activity, response.getMessage());
        ClientUtils.onErrorAction(response, callback.activity);
        if (callback.activity instanceof TabsMainActivity) {
            ((TabsMainActivity) callback.activity).setProgressVisible(false);
        }
        // The auto-fight UI is hidden on every repair error, whatever mode asked for the repair.
        callback.controller.hideAutoFight();
    }
}
