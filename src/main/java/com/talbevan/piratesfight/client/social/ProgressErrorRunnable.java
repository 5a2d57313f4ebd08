/*
 * Shows a tree item action error on the UI thread: first the error message as a notification, then
 * ClientUtils.onErrorAction with the activity, then progress hidden.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class ProgressErrorRunnable implements Runnable{
    final ProgressActionCallback parent;
    final ErrorResponse error;

    ProgressErrorRunnable(ProgressActionCallback parent, ErrorResponse error) {
        this.parent = parent;
        this.error = error;
    }

    @Override
    public void run() {
        parent.shop.app.showNotification(parent.shop.activity, error.getMessage());
        ClientUtils.onErrorAction(error, parent.shop.activity);
        parent.shop.activity.setProgressVisible(false);
    }
}
