/*
 * UI-thread error step for an ignore update. It shows the error's message as a notification first.
 * It then passes the same error and activity to ClientUtils.onErrorAction.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class IgnoreErrorRunnable implements Runnable {

    final IgnoreListener listener;
    final ErrorResponse errorResponse;

    IgnoreErrorRunnable(IgnoreListener listener, ErrorResponse errorResponse) {
        this.listener = listener;
        this.errorResponse = errorResponse;
    }

    @Override
    public void run() {
        PiratesFightApp.getInstance().showNotification(listener.activity, errorResponse.getMessage());
        ClientUtils.onErrorAction(errorResponse, listener.activity);
    }
}
