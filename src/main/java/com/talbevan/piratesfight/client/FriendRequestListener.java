/*
 * Response callback for a friend request on one client id. Both outcomes are posted to the UI
 * thread. Success runs FriendRequestAddedRunnable, which does not read the returned container, and
 * an error runs FriendRequestErrorRunnable.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.friends.FriendsContainerResponse;

class FriendRequestListener implements ResponseCallback {

    final ForumActivity activity;
    final long clientId;

    FriendRequestListener(ForumActivity activity, long clientId) {
        this.activity = activity;
        this.clientId = clientId;
    }

    @Override
    public void onResponse(Object responseObject) {
        // The cast throws ClassCastException for any other response type.
        onFriendsLoaded((FriendsContainerResponse) responseObject);
    }

    public void onFriendsLoaded(FriendsContainerResponse responseContainer) {
        activity.runOnUiThread(new FriendRequestAddedRunnable(this));
    }

    @Override
    public void onError(final ErrorResponse errorResponse) {
        activity.runOnUiThread(new FriendRequestErrorRunnable(this, errorResponse));
    }

}
