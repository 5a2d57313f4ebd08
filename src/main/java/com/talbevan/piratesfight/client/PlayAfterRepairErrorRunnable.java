/*
 * Shows the error from the post-repair play request on the UI thread. The activity is reached
 * through the callback, its repair runnable and that runnable's ShipRepairCallback. It shows the
 * message, hides TabsMainActivity's progress, then calls ClientUtils.onErrorAction.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class PlayAfterRepairErrorRunnable implements Runnable {
    private final PlayAfterRepairCallback callback;
    private final ErrorResponse response;

    PlayAfterRepairErrorRunnable(PlayAfterRepairCallback callback, ErrorResponse response) {
        this.callback = callback;
        this.response = response;
    }

    public void run() {
        PiratesFightApp.getInstance().showNotification(callback.repairTask.callback.activity, response.getMessage());
        if (callback.repairTask.callback.activity instanceof TabsMainActivity) {
            ((TabsMainActivity) callback.repairTask.callback.activity).setProgressVisible(false);
        }
        ClientUtils.onErrorAction(response, callback.repairTask.callback.activity);
    }
}
