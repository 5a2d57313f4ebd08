/*
 * Processes the reply to a friend removal: when the server marks the removal as done, it lowers
 * the friend request count in the app's ClientData and posts RemoveFriendRunnable to update icons
 * on the UI thread; errors go to RemoveFriendErrorRunnable2.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.friends.FriendsContainerResponse;

class RemoveFriendCallback implements ResponseCallback {
    final RatingFragment owner;

    RemoveFriendCallback(RatingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object object) {
        handleRemoveFriendResponse((FriendsContainerResponse)object);
    }

    public void handleRemoveFriendResponse(FriendsContainerResponse response) {
        // Boolean.TRUE.equals treats a null removed flag the same as false, so in both cases the
        // count is left alone and nothing is posted.
        if (Boolean.TRUE.equals(response.getFriendsContainer().getRemoved())) {
            ClientData data = owner.app.getClientData();
            data.decRequestCountFriends();
            owner.activity.runOnUiThread(new RemoveFriendRunnable(this, data));
        }
    }

    @Override
    public void onError(ErrorResponse error) {
        owner.activity.runOnUiThread(new RemoveFriendErrorRunnable2(this, error));
    }
}
