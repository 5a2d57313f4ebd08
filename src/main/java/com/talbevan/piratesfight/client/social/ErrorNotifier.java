/*
 * Runnable built by BankSmsResponseListener for a server error: it shows the error message, hides
 * the progress indicator, then passes the response to ClientUtils.onErrorAction for any follow-up
 * handling.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class ErrorNotifier implements Runnable {

    final BankSmsResponseListener owner;
    final ErrorResponse response;

    ErrorNotifier(BankSmsResponseListener owner, ErrorResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        owner.screen.app.showNotification(owner.screen.activity, response.getMessage());
        owner.screen.activity.setProgressVisible(false);
        ClientUtils.onErrorAction(response, owner.screen.activity);
    }
}
