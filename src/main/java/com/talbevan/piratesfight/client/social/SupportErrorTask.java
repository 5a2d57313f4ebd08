/*
 * Runs on the UI thread after a support conversation request fails. It shows the error message as
 * a notification, applies the shared client error action, then hides the progress indicator.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class SupportErrorTask implements Runnable {

    final SupportCallback callback;
    final ErrorResponse error;

    SupportErrorTask(SupportCallback callback, ErrorResponse error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        callback.owner.app.showNotification(callback.owner.activity, error.getMessage());
        ClientUtils.onErrorAction(error, callback.owner.activity);
        callback.owner.activity.setProgressVisible(false);
    }
}
