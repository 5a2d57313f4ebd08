/*
 * Receives the server's answer to a request queued by UserProfileView.sendFriendRequest. A
 * response is cast to FriendsContainerResponse, and an error is passed to FriendErrorRunnable on
 * the activity's UI thread.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.friends.FriendsContainerResponse;

class FriendRequestCallback implements ResponseCallback {
    final UserProfileView profile;

    FriendRequestCallback(UserProfileView userProfileView) {
        this.profile = userProfileView;
    }

    @Override
    public void onResponse(Object response) {
        onFriendsLoaded((FriendsContainerResponse) response);
    }

    public void onFriendsLoaded(FriendsContainerResponse response) {

    }

    @Override
    public void onError(ErrorResponse response) {
        // Posting through runOnUiThread means the toast is created on the UI thread, whatever
        // thread delivers the error.
        profile.activity.runOnUiThread(new FriendErrorRunnable(this, response));
    }
}
