/*
 * Runnable built from an ErrorResponse that a BankPricesCallback received. It reaches the activity
 * and app through the callback's owner, shows the error message as a notification, hides the
 * progress indicator, then passes the error to ClientUtils.onErrorAction.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class ErrorRunnable implements Runnable {
    final BankPricesCallback owner;
    final ErrorResponse response;

    ErrorRunnable(BankPricesCallback owner, ErrorResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        owner.owner.app.showNotification(owner.owner.activity, response.getMessage());
        owner.owner.activity.setProgressVisible(false);
        ClientUtils.onErrorAction(response, owner.owner.activity);
    }
}
