/*
 * Receives the reply to the request sent by TreeTabBase.sendBuyNewPlace. Both the success and the
 * error result are posted as runnables to the activity's UI thread, so whichever thread calls
 * back, the views are touched only there.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.tabs.market.ShipBuyNewPlaceResponse;

class ShipBuyCallback implements ResponseCallback<ShipBuyNewPlaceResponse> {

    /**
     * Package-visible so that both runnables can reach the tab's app, activity and resources.
     */
    final TreeTabBase tab;

    ShipBuyCallback(TreeTabBase tab) {
        this.tab = tab;
    }

    @Override
    public void onResponse(ShipBuyNewPlaceResponse response) {
        handleResponse(response);
    }

    public void handleResponse(final ShipBuyNewPlaceResponse response) {
        tab.activity.runOnUiThread(new ShipBuyStatusRunnable(this, response));
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        tab.activity.runOnUiThread(new ShipBuyErrorRunnable(this, errorResponse));
    }
}
