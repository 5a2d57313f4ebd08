/*
 * ResponseCallback for the rate-app request. A successful answer is ignored, and a failure only
 * goes to the error log with its message.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.logger.Logger;

/**
 * Answer to the rate-app report; nothing is shown.
 */
class RateAppCallback implements ResponseCallback {

    final PiratesFightApp app;

    RateAppCallback(PiratesFightApp app) {
        this.app = app;
    }

    @Override
    public void onResponse(Object obj) {
    }

    @Override
    public void onError(ErrorResponse error) {
        Logger.error("rate app", error.getMessage());
    }
}
