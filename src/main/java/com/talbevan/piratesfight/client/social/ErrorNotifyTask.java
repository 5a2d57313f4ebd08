/*
 * Runs on the UI thread after a bank commerce request fails. It shows the error message as a
 * notification, hides the progress indicator, then hands the error and the activity to the shared
 * client error action.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class ErrorNotifyTask implements Runnable {

    final BankCommerceCallback callback;
    final ErrorResponse error;

    ErrorNotifyTask(BankCommerceCallback callback, ErrorResponse error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        callback.owner.app.showNotification(callback.owner.activity, error.getMessage());
        callback.owner.activity.setProgressVisible(false);
        ClientUtils.onErrorAction(error, callback.owner.activity);
    }
}
