/*
 * Reports a failed message send on the UI thread. It shows the error message as a notification,
 * passes the error and activity to ClientUtils.onErrorAction, and then turns the progress
 * indicator off.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

    class SendMessageErrorRunnable implements Runnable{
        final SendMessageCallback parent;
        final ErrorResponse error;

        SendMessageErrorRunnable(SendMessageCallback parent, ErrorResponse error) {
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
