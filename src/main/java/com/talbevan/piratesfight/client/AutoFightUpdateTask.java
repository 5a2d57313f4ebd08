/*
 * Holds an auto-fight response together with the callback it arrived on, so the controller's count
 * update can be queued and run later as a Runnable.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.game.AutoFightResponse;

class AutoFightUpdateTask implements Runnable {
    final AutoFightCallback context;
    final AutoFightResponse response;

    AutoFightUpdateTask(AutoFightCallback context, AutoFightResponse response) {
        this.context = context;
        this.response = response;
    }

    @Override
    public void run() {
        // Shows the response's ship counts in the controller's auto-fight dialog.
        context.controller.updateAutoFightCounts(response);
    }
}
