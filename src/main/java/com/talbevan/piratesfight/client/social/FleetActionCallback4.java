/*
 * Callback for a fleet action request sent from the ship market. A successful reply is cast and
 * passed to handleResponse, and only errors lead to UI work. That work is posted to the activity
 * UI thread as FleetActionErrorRunnable3.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.fleet.FleetActionResponse;

class FleetActionCallback4 implements ResponseCallback {
    final ShipMarketFragment shop;

    FleetActionCallback4(ShipMarketFragment shop) {
        this.shop = shop;
    }

    public void onResponse(Object o) {
        FleetActionResponse response = (FleetActionResponse) o;

        handleResponse(response);
    }

    public void handleResponse(FleetActionResponse response) {

    }

    public void onError(ErrorResponse response) {
        shop.activity.runOnUiThread(new FleetActionErrorRunnable3(this, response));
    }
}
