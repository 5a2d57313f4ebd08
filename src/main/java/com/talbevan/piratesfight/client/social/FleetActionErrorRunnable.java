/*
 * Reports a failed fleet action on the UI thread. It shows the error text as a notification and
 * passes the error to ClientUtils.onErrorAction with the owner's activity. It then hides the
 * progress indicator.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class FleetActionErrorRunnable implements Runnable {
    final FleetActionResponseListener handler;
    final ErrorResponse message;

    FleetActionErrorRunnable(FleetActionResponseListener handler, ErrorResponse errorResponse) {
        this.handler = handler;
        this.message = errorResponse;
    }

    @Override
    public void run() {
        handler.owner.app.showNotification(handler.owner.activity, message.getMessage());
        ClientUtils.onErrorAction(message, handler.owner.activity);
        handler.owner.activity.setProgressVisible(false);
    }
}
