/*
 * Applies a friend-request reply on the UI thread, updating client state only when the container
 * reports the friend as added.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.bean.friends.FriendsContainerResponse;

class FriendAddedRunnable implements Runnable {

    final FriendsContainerResponse response;
    final FriendAddCallback parent;

    FriendAddedRunnable(FriendAddCallback parent, FriendsContainerResponse response) {
        this.parent = parent;
        this.response = response;
    }

    public void run() {
        // Boolean.TRUE.equals treats a null added flag as false, so a missing value never lowers
        // the count.
        if (Boolean.TRUE.equals(response.getFriendsContainer().getAdded())) {
            parent.fragment.app.getClientData().decRequestCountFriends();
            parent.fragment.activity.updateIconAnimations();
        }
    }
}
