/*
 * UI-thread step for a failed friend request. It hands the error response and the listener's
 * activity to ClientUtils.onErrorAction. FriendRequestListener.onError posts it through
 * runOnUiThread.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class FriendRequestErrorRunnable implements Runnable {

    final FriendRequestListener listener;
    final ErrorResponse errorResponse;

    FriendRequestErrorRunnable(FriendRequestListener listener, ErrorResponse errorResponse) {
        this.listener = listener;
        this.errorResponse = errorResponse;
    }

    @Override
    public void run() {
        ClientUtils.onErrorAction(errorResponse, listener.activity);
    }
}
