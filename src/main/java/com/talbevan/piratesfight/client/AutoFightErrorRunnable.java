/*
 * Runs on the UI thread when an auto-fight request fails. It shows the error message, lets
 * ClientUtils apply its error action, hides the progress indicator on the main tabs screen, closes
 * the auto-fight dialog, and then sets the controller's autoFightCancelled flag.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class AutoFightErrorRunnable implements Runnable {
    final AutoFightCallback context;
    final ErrorResponse response;

    AutoFightErrorRunnable(AutoFightCallback context, ErrorResponse response) {
        this.context = context;
        this.response = response;
    }

    @Override
    public void run() {
        PiratesFightApp.getInstance().showNotification(context.activity, response.getMessage());
        ClientUtils.onErrorAction(response, context.activity);
        if (context.activity instanceof TabsMainActivity) {
            ((TabsMainActivity) context.activity).setProgressVisible(false);
        }
        context.controller.hideAutoFight();
        context.controller.autoFightCancelled = true;
    }
}
