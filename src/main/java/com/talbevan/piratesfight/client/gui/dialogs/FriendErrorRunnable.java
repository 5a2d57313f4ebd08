/*
 * Reports a failed friend request on the UI thread. It shows the server's error message as a
 * toast, then hands the same error to ClientUtils.onErrorAction with the profile's activity.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;
import com.talbevan.piratesfight.client.currency.CustomToast;

class FriendErrorRunnable implements Runnable {

    final FriendRequestCallback callback;
    final ErrorResponse response;

    FriendErrorRunnable(FriendRequestCallback c, ErrorResponse r) {
        this.callback = c;
        this.response = r;
    }

    @Override
    public void run() {
        new CustomToast(callback.profile.activity).show(response.getMessage());
        ClientUtils.onErrorAction(response, callback.profile.activity);
    }
}
