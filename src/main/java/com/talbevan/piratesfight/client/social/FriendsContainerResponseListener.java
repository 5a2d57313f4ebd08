/*
 * Callback for friends-container requests from the RatingFragment. A reply is cast to
 * FriendsContainerResponse and posted through runOnUiThread to FriendsAddedRunnable. An error is
 * posted to FriendsErrorRunnable, so both outcomes touch views only on the UI thread.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.friends.FriendsContainerResponse;

class FriendsContainerResponseListener implements ResponseCallback {
	final RatingFragment screen;

	FriendsContainerResponseListener(RatingFragment screen){
		this.screen = screen;
	}

	@Override
	public void onResponse(Object response) {
		// A reply of any other type fails here with ClassCastException.
		FriendsContainerResponse friendsContainerResponse =
				(FriendsContainerResponse)response;
		handleFriendsResponse(friendsContainerResponse);
	}

	public void handleFriendsResponse(
			FriendsContainerResponse friendsContainerResponse) {
		screen.activity.runOnUiThread(
				new FriendsAddedRunnable(this, friendsContainerResponse));
	}

	@Override
	public void onError(ErrorResponse error) {
		screen.activity.runOnUiThread(new FriendsErrorRunnable(this, error));
	}
}
