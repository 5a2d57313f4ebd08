/*
 * Handles a client data reply for the tabbed main screen. On success it stores the data in the
 * app, lets the activity process the response, and posts ClientDataUiRunnable to the UI thread.
 * That runnable refreshes icons, the social tab, ship info, stats, currency and private messages,
 * rebuilds the ship list only when refreshTabs is set, and then runs the optional callback. Errors
 * are posted to ClientErrorUiRunnable on the UI thread.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientDataResponse;
import com.talbevan.piratesfight.client.logger.Logger;

class ClientDataCallbackWithOverlay implements ResponseCallback {

    final TabsMainActivity activity;
    final boolean refreshTabs;
    final TabCallback callback;

    ClientDataCallbackWithOverlay(TabsMainActivity activity, boolean refreshTabs, TabCallback callback) {
        this.activity = activity;
        this.refreshTabs = refreshTabs;
        this.callback = callback;
    }

    public void onResponse(Object obj) {
        handleClientData((ClientDataResponse) obj);
    }

    public void handleClientData(ClientDataResponse response) {
        // A reply without client data is only logged, so no data is stored, no UI refresh is
        // posted and the callback is never run.
        if(response.getClientData() == null) {
            Logger.error("BIZON ERROR : ", "TabsMainActivity : response.getClientData()==null");
        }else {
            activity.app.setClientData(response.getClientData());
            activity.handleClientDataResponse(response);
            activity.runOnUiThread(new ClientDataUiRunnable(this, response));
        }
    }

    public void onError(ErrorResponse response) {
        activity.runOnUiThread(new ClientErrorUiRunnable(this, response));
    }
}
