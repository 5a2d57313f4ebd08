package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

/**
 * This class displays the occurred error.
 */
class ErrorDisplayRunnable implements Runnable {

    /**
     * The handler is kept only to reach its screen.
     */
    final FleetActionResponseHandler handler;
    /** The error response. */
    final ErrorResponse error;

    /**
     * Creates runnable that displays the specified error.
     *
     * @param error the error response
     */
    ErrorDisplayRunnable(final FleetActionResponseHandler handler,
                         final ErrorResponse error) {
        this.handler = handler;
        this.error = error;
    }

    /** {@inheritDoc} */
    @Override
    public void run() {
        // The message is shown before onErrorAction runs. The progress bar is hidden last, after
        // both.
        handler.screen.app.showNotification(handler.screen.activity, error.getMessage());
        ClientUtils.onErrorAction(error, handler.screen.activity);
        // Hide progress bar.
        handler.screen.activity.setProgressVisible(false);
    }
}
