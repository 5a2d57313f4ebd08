/*
 * Displays a password reminder error on the UI thread: the message as a notification, then the
 * shared error action, then the loading state is cleared.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class ShowErrorRunnable2 implements Runnable {

    final RemindPasswordCallback callback;
    final ErrorResponse response;

    ShowErrorRunnable2(RemindPasswordCallback remindPasswordCallback, ErrorResponse errorResponse) {
        callback = remindPasswordCallback;
        response = errorResponse;
    }

    @Override
    public void run() {
        PiratesFightApp.getInstance().showNotification(callback.activity, response.getMessage());
        // The same response and activity go to ClientUtils.onErrorAction, so its common error
        // handling runs as part of this display.
        ClientUtils.onErrorAction(response, callback.activity);
        callback.activity.setLoading(false);
    }
}
