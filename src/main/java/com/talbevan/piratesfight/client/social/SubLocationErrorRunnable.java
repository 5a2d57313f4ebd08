/*
 * Handles a failed sub-location request on the UI thread by hiding the progress indicator and
 * passing the error to ClientUtils.onErrorAction; it shows no notification itself.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class SubLocationErrorRunnable implements Runnable {
    final SubLocationResponseListener handler;
    final ErrorResponse response;

    SubLocationErrorRunnable(SubLocationResponseListener handler, ErrorResponse errorResponse) {
        this.handler = handler;
        this.response = errorResponse;
    }

    @Override
    public void run() {
        handler.screen.activity.setProgressVisible(false);
        ClientUtils.onErrorAction(response, handler.screen.activity);
    }
}
