/*
 * Reports a failed invite request on the UI thread. It shows the error message through the
 * application's notification, then passes the error to ClientUtils.onErrorAction; the invite
 * dialog is left as it is.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import com.talbevan.piratesfight.client.PiratesFightApp;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class InviteErrorRunnable implements Runnable {
    final InviteResponseCallback callback;
    final ErrorResponse response;

    InviteErrorRunnable(InviteResponseCallback callback, ErrorResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        PiratesFightApp.getInstance().showNotification(callback.profile.activity, response.getMessage());
        ClientUtils.onErrorAction(response, callback.profile.activity);
    }
}
