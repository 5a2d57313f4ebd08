/*
 * Runs on the UI thread after a fleet request fails. It shows the server's error message as a
 * notification, passes the response to the shared error handler, then hides the progress
 * indicator.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class ErrorMessageRunnable implements Runnable {

    ErrorMessageRunnable(FleetActionCallback3 callback, ErrorResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        callback.fragment.app.showNotification(callback.fragment.activity, response.getMessage());
        ClientUtils.onErrorAction(response, callback.fragment.activity);
        callback.fragment.activity.setProgressVisible(false);
    }

    final FleetActionCallback3 callback;
    final ErrorResponse response;

}
