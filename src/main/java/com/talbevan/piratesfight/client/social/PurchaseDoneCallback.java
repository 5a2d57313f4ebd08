package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.TabCallback;

/**
 * Runs once the client data after a purchase with no tree to rebuild is in: clears loading.
 */
class PurchaseDoneCallback implements TabCallback {
    private final ShipMarketFragment shop;

    PurchaseDoneCallback(ShipMarketFragment shop) {
        this.shop = shop;
    }

    @Override
    public void invoke() {
        shop.activity.setProgressVisible(false);
    }
}
