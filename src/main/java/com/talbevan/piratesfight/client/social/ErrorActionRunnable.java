package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

/**
 * Runs the shared error action for a failed ban request on the tab's activity.
 */
class ErrorActionRunnable implements Runnable {

    final BanClientResponseListener owner;
    final ErrorResponse response;

    ErrorActionRunnable(BanClientResponseListener owner, ErrorResponse response) {
        this.owner = owner;
        this.response = response;
    }

    public void run() {
        ClientUtils.onErrorAction(response, owner.activity.activity);
    }
}
