/*
 * Shows a play error on the UI thread, reading the activity and message through the
 * PlayErrorRunnable2 that posted it. It shows the message, hides TabsMainActivity's progress, then
 * calls ClientUtils.onErrorAction.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class ErrorDialogRunnable implements Runnable {
    private final PlayErrorRunnable2 errorTask;

    ErrorDialogRunnable(PlayErrorRunnable2 errorTask) {
        this.errorTask = errorTask;
    }

    public void run() {
        PiratesFightApp.getInstance().showNotification(errorTask.callback.activity, errorTask.response.getMessage());

        if (errorTask.callback.activity instanceof TabsMainActivity) {
            ((TabsMainActivity) errorTask.callback.activity).setProgressVisible(false);
        }

        ClientUtils.onErrorAction(errorTask.response, errorTask.callback.activity);
    }
}
