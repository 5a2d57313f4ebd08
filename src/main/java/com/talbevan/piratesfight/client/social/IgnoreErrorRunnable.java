/*
 * Reports a failed ignore request on the UI thread. It shows the error text as a notification,
 * passes the error to ClientUtils.onErrorAction and then hides the progress indicator.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class IgnoreErrorRunnable implements Runnable {
    final IgnoreResponseListener handler;
    final ErrorResponse response;

    IgnoreErrorRunnable(IgnoreResponseListener handler, ErrorResponse errorResponse) {
        this.handler = handler;
        this.response = errorResponse;
    }

    @Override
    public void run() {
        handler.owner.app.showNotification(handler.owner.activity, response.getMessage());
        ClientUtils.onErrorAction(response, handler.owner.activity);
        handler.owner.activity.setProgressVisible(false);
    }
}
