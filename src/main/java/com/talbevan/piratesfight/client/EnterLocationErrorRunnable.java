/*
 * Runs on the UI thread when the location-list request fails. It shows the error message, lets
 * ClientUtils apply its error action, and hides the main tabs' progress indicator; the manager's
 * retryCount is left unchanged.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class EnterLocationErrorRunnable implements Runnable {
    final LocationListCallback parent;
    final ErrorResponse response;

    EnterLocationErrorRunnable(LocationListCallback parent, ErrorResponse response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void run() {
        PiratesFightApp.getInstance().showNotification(parent.activity, response.getMessage());
        ClientUtils.onErrorAction(response, parent.activity);
        if (parent.activity instanceof TabsMainActivity) {
            ((TabsMainActivity) parent.activity).setProgressVisible(false);
        }
    }
}
