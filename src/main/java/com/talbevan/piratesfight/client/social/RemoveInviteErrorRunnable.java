/*
 * Reports a failed invite removal on the UI thread. The error message becomes a notification,
 * ClientUtils.onErrorAction receives the error and activity, and the progress indicator is
 * switched off at the end.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

    class RemoveInviteErrorRunnable implements Runnable {
        final RemoveInviteCallback parent;
        final ErrorResponse error;

        RemoveInviteErrorRunnable(RemoveInviteCallback parent, ErrorResponse error) {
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
