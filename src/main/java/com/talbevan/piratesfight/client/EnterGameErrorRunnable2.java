/*
 * Runs on the UI thread when an enter-game request fails. It shows the error message as a
 * notification, lets ClientUtils apply its error action, and hides the progress indicator when the
 * activity is the main tabs screen.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class EnterGameErrorRunnable2 implements Runnable {
    final EnterGameCallback parent;
    final ErrorResponse response;

    EnterGameErrorRunnable2(EnterGameCallback parent, ErrorResponse response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void run() {
        PiratesFightApp.getInstance().showNotification(parent.activity, response.getMessage());
        ClientUtils.onErrorAction(response, parent.activity);
        if (parent.activity instanceof TabsMainActivity) {
            ((TabsMainActivity) parent.activity).setProgressVisible(false);
        }
    }
}
