/*
 * Handles a client data reply without the wider refresh. It stores the data in the app, passes the
 * response to the activity, and posts ClientDataRefreshRunnable to the UI thread, which always
 * rebuilds the ship list, refreshes stats and currency, and runs the optional callback. Unlike
 * ClientDataCallbackWithOverlay, it neither updates the social tab nor shows private messages.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientDataResponse;
import com.talbevan.piratesfight.client.logger.Logger;

class ClientDataSilentCallback implements ResponseCallback {

    final TabsMainActivity activity;
    final TabCallback callback;

    ClientDataSilentCallback(TabsMainActivity activity, TabCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void onResponse(Object obj) {
        handleClientData((ClientDataResponse) obj);
    }

    public void handleClientData(ClientDataResponse response) {
        // When client data is null, the reply is only logged and the callback is not run.
        if(response.getClientData() == null) {
            Logger.error("BIZON ERROR : ", "TabsMainActivity : response.getClientData()==null");
        }else {
            activity.app.setClientData(response.getClientData());
            activity.handleClientDataResponse(response);
            activity.runOnUiThread(new ClientDataRefreshRunnable(this));
        }
    }

    public void onError(ErrorResponse response) {
        activity.runOnUiThread(new ClientDataErrorRunnable(this, response));
    }

}
