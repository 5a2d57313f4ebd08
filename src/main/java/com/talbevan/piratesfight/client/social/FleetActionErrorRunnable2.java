/*
 * Reports a failed fleet action on the UI thread. It shows the error message, runs
 * ClientUtils.onErrorAction and hides progress. It also clears FleetTab's refreshPending, so the
 * flag ends false after a failure just as it does after most handled responses.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

    class FleetActionErrorRunnable2 implements Runnable {
        final FleetActionCallback parent;
        final ErrorResponse error;

        FleetActionErrorRunnable2(FleetActionCallback parent, ErrorResponse error) {
            this.parent = parent;
            this.error = error;
        }

        @Override
        public void run() {
            parent.screen.app.showNotification(parent.screen.activity, error.getMessage());
            ClientUtils.onErrorAction(error, parent.screen.activity);
            parent.screen.activity.setProgressVisible(false);
            parent.screen.refreshPending = false;
        }
    }
