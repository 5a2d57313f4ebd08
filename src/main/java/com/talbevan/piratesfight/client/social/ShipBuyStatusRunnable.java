/*
 * Applies a buy-new-place reply on the UI thread, choosing by its status. OK adds one ship slot to
 * the cached client data and refreshes silently. NO_MONEY opens the no-pearls dialog. CANCELED
 * shows a notice.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.client.ClientDataUpdateType;
import com.talbevan.piratesfight.client.bean.tabs.market.ShipBuyNewPlaceResponse;

class ShipBuyStatusRunnable implements Runnable {

    private final ShipBuyNewPlaceResponse response;
    private final ShipBuyCallback callback;

    ShipBuyStatusRunnable(ShipBuyCallback callback, ShipBuyNewPlaceResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        // A status other than these three matches no case and changes nothing.
        switch (response.getStatus()) {
            case OK:
                callback.tab.app.showNotification(callback.tab.activity, callback.tab.resources.getString(R.string.newPlaceBought));
                ClientData clientData = callback.tab.app.getClientData();
                // The limit is raised locally, for example from 3 to 4. It is written back with
                // setClientData before the activity's silent refresh runs.
                clientData.setShipLimit(clientData.getShipLimit() + 1);
                callback.tab.app.setClientData(clientData);
                callback.tab.activity.updateClientDataSilently(ClientDataUpdateType.UPDATE_ALL_WITHOUT_GO0DS, null);
                break;
            case NO_MONEY:
                callback.tab.activity.getGame().showNoPearlsDialog(callback.tab.activity);
                break;
            case CANCELED:
                callback.tab.app.showNotification(callback.tab.activity, callback.tab.resources.getString(R.string.newPlaceCanceled));
                break;
        }
    }
}
