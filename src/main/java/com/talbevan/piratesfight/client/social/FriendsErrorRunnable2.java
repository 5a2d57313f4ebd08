/*
 * Runs on the UI thread after a failed friends request: it shows the server's error message as a
 * notification, passes the error to ClientUtils.onErrorAction, then hides the activity's progress
 * indicator.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class FriendsErrorRunnable2 implements Runnable {
    final FriendsCallback2 parent;
    final ErrorResponse error;

    FriendsErrorRunnable2(FriendsCallback2 parent, ErrorResponse error) {
        this.parent = parent;
        this.error = error;
    }

    @Override
    public void run() {
        parent.owner.app.showNotification(parent.owner.activity, error.getMessage());
        ClientUtils.onErrorAction(error, parent.owner.activity);
        parent.owner.activity.setProgressVisible(false);
    }
}
