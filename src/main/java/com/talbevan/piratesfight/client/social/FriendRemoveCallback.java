/*
 * Receives the reply to a friend removal: on success the tab drops the friendId captured at
 * construction, and on error a RemoveFriendErrorRunnable is posted to the UI thread.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.friends.FriendsContainerResponse;

class FriendRemoveCallback implements ResponseCallback {

    final FleetTab fragment;
    final long friendId;

    FriendRemoveCallback(FleetTab fleetFragment, long friendId) {
        this.fragment = fleetFragment;
        this.friendId = friendId;
    }

    @Override
    public void onResponse(Object r) {
        FriendsContainerResponse response = (FriendsContainerResponse) r;
        onFriendRemoved(response);
    }

    public void onFriendRemoved(FriendsContainerResponse response) {
        // Unlike the error path, this is not posted through runOnUiThread, so it runs on whichever
        // thread delivered the response.
        fragment.removeFriend(friendId);
    }

    @Override
    public void onError(ErrorResponse response) {
        fragment.activity.runOnUiThread(new RemoveFriendErrorRunnable(this, response));
    }
}
