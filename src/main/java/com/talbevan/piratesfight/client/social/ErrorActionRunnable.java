package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

/**
 * Runs the error action against whatever tab view is current when this executes, not when it was
 * queued.
 */
class ErrorActionRunnable implements Runnable {

    final BanClientResponseListener owner;
    final ErrorResponse response;

    ErrorActionRunnable(BanClientResponseListener owner, ErrorResponse response) {
        this.owner = owner;
        this.response = response;
    }

    public void run() {
        ClientUtils.onErrorAction(response, owner.activity.currentTabView);
    }
}
