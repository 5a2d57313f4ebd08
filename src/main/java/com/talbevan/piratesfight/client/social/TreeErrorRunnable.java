/*
 * Shows a tree request error on the UI thread: a notification with the error message, then
 * ClientUtils.onErrorAction, then progress hidden, the same steps as the progress error runnable.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class TreeErrorRunnable implements Runnable{
    final TreeRequestCallback parent;
    final ErrorResponse error;

    TreeErrorRunnable(TreeRequestCallback parent, ErrorResponse error) {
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
