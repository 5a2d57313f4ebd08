/*
 * Runnable that ExpResponseListener posts to the UI thread when the experience send request fails.
 * It shows the error's message, lets ClientUtils.onErrorAction handle the error, and hides the
 * progress indicator that ExpSendClickListener turned on.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class ExpResponseErrorRunnable implements Runnable {
    final ExpResponseListener owner;
    final ErrorResponse response;

    ExpResponseErrorRunnable(ExpResponseListener owner, ErrorResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        owner.parent.owner.app.showNotification(owner.parent.owner.activity, response.getMessage());
        ClientUtils.onErrorAction(response, owner.parent.owner.activity);
        owner.parent.owner.activity.setProgressVisible(false);
    }
}
