package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class ErrorRunnable implements Runnable {
    final ShipMarketHolder owner;
    final ErrorResponse response;

    ErrorRunnable(ShipMarketHolder owner, ErrorResponse response) {
        this.owner = owner;
        this.response = response;
    }

    /**
     * Here loading is cleared before ClientUtils.onErrorAction runs, not after it.
     */
    @Override
    public void run() {
        owner.fragment.app.showNotification(owner.fragment.activity, response.getMessage());
        owner.fragment.activity.setLoading(false);
        ClientUtils.onErrorAction(response, owner.fragment.activity);
    }
}
