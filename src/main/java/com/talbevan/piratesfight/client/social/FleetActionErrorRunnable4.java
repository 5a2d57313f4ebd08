/*
 * Runs on the UI thread after a failed fleet action: it shows the server's error message as a
 * notification, hands the error to ClientUtils.onErrorAction, then hides the activity's progress
 * indicator.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class FleetActionErrorRunnable4 implements Runnable {
    final FleetActionCallback5 parent;
    final ErrorResponse error;

    FleetActionErrorRunnable4(FleetActionCallback5 parent, ErrorResponse error) {
        this.parent = parent;
        this.error = error;
    }

    @Override
    public void run() {
        parent.owner.app.showNotification(parent.owner.activity, error.getMessage());
        ClientUtils.onErrorAction(error, parent.owner.activity);
        parent.owner.activity.setProgressVisible(false);
    }
}
