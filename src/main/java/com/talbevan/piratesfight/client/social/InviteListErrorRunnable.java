/*
 * Runs on the UI thread after an invite list request fails. It shows the error message, lets
 * ClientUtils.onErrorAction react to the error with the activity, and finally turns the progress
 * indicator off.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

    class InviteListErrorRunnable implements Runnable {
        final InviteListCallback parent;
        final ErrorResponse error;

        InviteListErrorRunnable(InviteListCallback parent, ErrorResponse error) {
            this.parent = parent;
            this.error = error;
        }

        @Override
        public void run() {
            parent.screen.app.showNotification(parent.screen.activity, error.getMessage());
            ClientUtils.onErrorAction(error, parent.screen.activity);
            parent.screen.activity.setProgressVisible(false);
        }
    }
