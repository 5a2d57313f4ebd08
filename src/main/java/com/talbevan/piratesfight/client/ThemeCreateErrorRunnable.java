/*
 * UI-thread step for a failed theme creation. The error and the listener's activity go to
 * ClientUtils.onErrorAction. ThemeCreateListener.onError posts it with runOnUiThread.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class ThemeCreateErrorRunnable implements Runnable {

    final ThemeCreateListener listener;
    final ErrorResponse errorResponse;

    ThemeCreateErrorRunnable(ThemeCreateListener listener, ErrorResponse errorResponse) {
        this.listener = listener;
        this.errorResponse = errorResponse;
    }

    @Override
    public void run() {
        ClientUtils.onErrorAction(errorResponse, listener.activity);
    }
}
