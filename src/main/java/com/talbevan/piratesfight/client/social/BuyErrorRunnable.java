/*
 * Runs on the UI thread after a purchase request fails. It first shows the server's error message,
 * then lets ClientUtils react to the error, and last hides the shop's progress indicator.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class BuyErrorRunnable implements Runnable {
    private final BuyItemCallback owner;
    private final ErrorResponse response;

    BuyErrorRunnable(BuyItemCallback owner, ErrorResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        owner.shop.app.showNotification(owner.shop.activity, response.getMessage());
        ClientUtils.onErrorAction(response, owner.shop.activity);
        owner.shop.activity.setProgressVisible(false);
    }
}
