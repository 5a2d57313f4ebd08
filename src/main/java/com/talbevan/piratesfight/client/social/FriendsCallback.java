/*
 * Receives a page of friends requested at a given offset. On success it posts FriendsUpdateTask to
 * the owner's activity UI thread, and on failure it posts FriendsErrorTask there, so every view
 * change happens on that thread. The offset travels with the callback so the update task can tell
 * the first page (offset 0) from later ones.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.friends.FriendsContainerResponse;

class FriendsCallback implements ResponseCallback {

    final RatingFragment owner;
    final int offset;

    FriendsCallback(RatingFragment owner, int offset) {
        this.owner = owner;
        this.offset = offset;
    }

    @Override
    public void onResponse(Object o) {
        handleFriendsResponse((FriendsContainerResponse) o);
    }

    public void handleFriendsResponse(FriendsContainerResponse response) {
        owner.activity.runOnUiThread(new FriendsUpdateTask(this, response));
    }

    @Override
    public void onError(ErrorResponse errorresponse) {
        // The error text is printed to standard output before the UI-thread task is posted.
        System.out.println((new StringBuilder("##### getMyFriends - MyFriendsActivity.onError ")).append(errorresponse.getMessage()).toString());
        owner.activity.runOnUiThread(new FriendsErrorTask(this, errorresponse));
    }
}
