/*
 * Handles the reply to a friends request about a given user: a success reloads that user's profile
 * through the fragment, while an error is posted to the UI thread for FriendsErrorRunnable2 to
 * show.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.friends.FriendsContainerResponse;

class FriendsCallback2 implements ResponseCallback {
    final RatingFragment owner;
    final long userId;

    FriendsCallback2(RatingFragment owner, long userId) {
        this.owner = owner;
        this.userId = userId;
    }

    @Override
    public void onResponse(Object response) {
        // The cast throws ClassCastException if the reply is not a FriendsContainerResponse.
        handleFriendsContainerResponse((FriendsContainerResponse)response);
    }

    /**
     * The reply content is not read: any successful response leads to requestProfile(userId), called
     * directly rather than through runOnUiThread.
     */
    public void handleFriendsContainerResponse(FriendsContainerResponse response) {
        owner.requestProfile(userId);
    }

    @Override
    public void onError(final ErrorResponse error) {
        owner.activity.runOnUiThread(new FriendsErrorRunnable2(this, error));
    }
}
