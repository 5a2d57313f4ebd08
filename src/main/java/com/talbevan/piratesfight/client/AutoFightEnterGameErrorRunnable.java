/*
 * Runs on the UI thread when the enter-game request after an auto-fight fails. It shows the error
 * message as a notification, lets ClientUtils apply its error action, hides the progress indicator
 * when the activity is the main tabs screen, and closes the auto-fight dialog.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class AutoFightEnterGameErrorRunnable implements Runnable {
    final AutoFightEnterGameCallback parent;
    final ErrorResponse response;

    AutoFightEnterGameErrorRunnable(AutoFightEnterGameCallback parent, ErrorResponse response) {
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
        parent.manager.hideAutoFight();
    }
}
