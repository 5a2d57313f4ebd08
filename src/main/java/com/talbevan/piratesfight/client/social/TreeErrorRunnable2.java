/*
 * Runnable that TreeResponseListener posts to the UI thread when a tree request fails. It shows
 * the error message as a notification, lets ClientUtils.onErrorAction handle the error, and hides
 * the progress indicator.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class TreeErrorRunnable2 implements Runnable {
    final TreeResponseListener owner;
    final ErrorResponse response;

    TreeErrorRunnable2(TreeResponseListener owner, ErrorResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        owner.owner.app.showNotification(owner.owner.activity, response.getMessage());
        ClientUtils.onErrorAction(response, owner.owner.activity);
        owner.owner.activity.setProgressVisible(false);
    }
}
