/*
 * Runnable that reports an ErrorResponse received by a SendShipExpResponseHandler. It reaches the
 * market fragment through the handler's parent, shows the error message as a notification, lets
 * ClientUtils.onErrorAction react to the error, and finally hides the progress indicator.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class ExpErrorRunnable implements Runnable {
    final SendShipExpResponseHandler owner;
    final ErrorResponse response;

    ExpErrorRunnable(SendShipExpResponseHandler owner, ErrorResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        owner.parent.market.app.showNotification(owner.parent.market.activity, response.getMessage());
        ClientUtils.onErrorAction(response, owner.parent.market.activity);
        owner.parent.market.activity.setProgressVisible(false);
    }
}
