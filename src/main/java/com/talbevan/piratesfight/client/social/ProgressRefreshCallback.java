/*
 * Invoked after the client data refresh that follows a successful open; it shows the shop's ship
 * module.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.TabCallback;

class ProgressRefreshCallback implements TabCallback{
    final ProgressActionResultRunnable parent;

    ProgressRefreshCallback(ProgressActionResultRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void invoke() {
        parent.parent.shop.showShipModule();
    }
}
