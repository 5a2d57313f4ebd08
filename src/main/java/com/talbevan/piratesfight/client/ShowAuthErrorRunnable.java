/*
 * Shows an auth error's message on the start activity and turns off its loading state;
 * AuthCallback posts it to the UI thread.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;

class ShowAuthErrorRunnable implements Runnable {

    final AuthCallback callback;
    final ErrorResponse response;

    ShowAuthErrorRunnable(AuthCallback authCallback, ErrorResponse errorResponse) {
        callback = authCallback;
        response = errorResponse;
    }

    @Override
    public void run() {
        // response is dereferenced directly, so it must not be null.
        PiratesFightApp.getInstance().showNotification(callback.activity, response.getMessage());
        callback.activity.setLoading(false);
    }
}
