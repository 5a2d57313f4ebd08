/*
 * Runs on the UI thread after a buy-new-place request fails. It shows the error message as a
 * notification, then passes the error and activity to ClientUtils.onErrorAction for any further
 * reaction.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class ShipBuyErrorRunnable implements Runnable {
    private final ErrorResponse response;
    private final ShipBuyCallback callback;

    ShipBuyErrorRunnable(ShipBuyCallback callback, ErrorResponse response){
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        callback.tab.app.showNotification(callback.tab.activity, response.getMessage());
        ClientUtils.onErrorAction(response, callback.tab.activity);
    }
}
