/*
 * Receives the reply to a friend request and moves both outcomes onto the UI thread: a success is
 * cast to FriendsContainerResponse and given to FriendAddedRunnable, an error to
 * FriendAddErrorRunnable.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.friends.FriendsContainerResponse;

class FriendAddCallback implements ResponseCallback {

    final FleetTab fragment;

    FriendAddCallback(FleetTab fleetFragment) {
        this.fragment = fleetFragment;
    }

    @Override
    public void onResponse(Object r) {
        // The cast expects a friends container reply; any other type throws ClassCastException
        // here.
        FriendsContainerResponse response = (FriendsContainerResponse) r;
        onFriendAdded(response);
    }

    public void onFriendAdded(FriendsContainerResponse response) {
        fragment.activity.runOnUiThread(new FriendAddedRunnable(this, response));
    }

    @Override
    public void onError(ErrorResponse response) {
        fragment.activity.runOnUiThread(new FriendAddErrorRunnable(this, response));
    }
}
