/*
 * Runs on the UI thread after a failed friend removal: it shows the server's error message as a
 * notification, applies the shared error action, then hides the progress indicator.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class RemoveFriendErrorRunnable implements Runnable {

    final ErrorResponse response;
    final FriendRemoveCallback parent;

    RemoveFriendErrorRunnable(FriendRemoveCallback parent, ErrorResponse response) {
        this.parent = parent;
        this.response = response;
    }

    public void run() {
        parent.fragment.app.showNotification(parent.fragment.activity, response.getMessage());
        ClientUtils.onErrorAction(response, parent.fragment.activity);
        parent.fragment.activity.setProgressVisible(false);
    }
}
