/*
 * Runs on the UI thread when an enter-game request fails. It shows the server message as a
 * notification, passes the error to ClientUtils.onErrorAction, and hides the progress indicator on
 * TabsMainActivity.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class EnterGameErrorRunnable implements Runnable {
    private final EnterGameResponseCallback callback;
    private final ErrorResponse response;

    EnterGameErrorRunnable(EnterGameResponseCallback callback, ErrorResponse response) {
        this.callback = callback;
        this.response = response;
    }

    public void run() {
        PiratesFightApp.getInstance().showNotification(callback.activity, response.getMessage());
        ClientUtils.onErrorAction(response, callback.activity);

        // Progress is hidden here after onErrorAction, whereas ErrorDialogRunnable hides it
        // before.
        if (callback.activity instanceof TabsMainActivity) {
            ((TabsMainActivity) callback.activity).setProgressVisible(false);
        }
    }
}
