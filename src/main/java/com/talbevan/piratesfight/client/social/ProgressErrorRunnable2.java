/*
 * UI-thread work posted by ProgressResponseHandler.onError. It shows the error's message as a
 * notification, passes the error to ClientUtils.onErrorAction, and hides the activity's progress
 * indicator.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class ProgressErrorRunnable2 implements Runnable
{
        final ProgressResponseHandler handler;
        final ErrorResponse error;
        ProgressErrorRunnable2(ProgressResponseHandler handler, ErrorResponse error) {
                this.handler = handler;
                this.error = error;
        }

        @Override
        public void run() {
                handler.market.app.showNotification(handler.market.activity, error.getMessage());
                ClientUtils.onErrorAction(error, handler.market.activity);
                // The progress indicator is hidden last, so it stays visible until the error
                // handling above has run.
                handler.market.activity.setProgressVisible(false);
        }
}
