/*
 * Reports a lost connection. It wraps the localized error_connection text in an NPError with code
 * 1, shows that text as a notification, and then passes the same error to
 * ClientUtils.onErrorAction.
 */
package com.talbevan.piratesfight.client;

import com.obvovia.np.client.listener.NPError;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class ConnectionErrorRunnable implements Runnable {
    ConnectionErrorRunnable(Activity3D activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NPError error = new NPError(1, activity.getResources().getString(R.string.error_connection));
        PiratesFightApp.getInstance().showNotification(activity, error.getMessage());
        ClientUtils.onErrorAction(error, activity);
    }

    private final Activity3D activity;
}
