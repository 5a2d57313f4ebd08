/*
 * Runs on the UI thread after a friends-container reply. When the reply says a friend was added,
 * it lowers the pending friend-request count and sets the friends icon animation to match.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.friends.FriendsContainerResponse;

class FriendsAddedRunnable implements Runnable {
	final FriendsContainerResponseListener owner;
	final FriendsContainerResponse response;

	FriendsAddedRunnable(FriendsContainerResponseListener owner,
			FriendsContainerResponse response){
		this.owner = owner;
		this.response = response;
	}

	@Override
	public void run() {
		// Boolean.TRUE.equals treats a null added flag as false, so nothing happens in that case.
		if (Boolean.TRUE.equals(response.getFriendsContainer().getAdded())) {
			ClientData clientData = owner.screen.app.getClientData();
			clientData.decRequestCountFriends();
			owner.screen.activity.updateIconAnimations();
			// The check uses the count after the decrement. While requests remain the icon keeps
			// animating, and once the count reaches 0 its animation is cleared.
			if (clientData.getRequestCountFriends() > 0) {
				owner.screen.friendsIcon.startAnimation(
						owner.screen.friendsIconAnimation);
			}
			if (clientData.getRequestCountFriends() == 0) {
				owner.screen.friendsIcon.setAnimation(null);
			}
		}
	}
}
