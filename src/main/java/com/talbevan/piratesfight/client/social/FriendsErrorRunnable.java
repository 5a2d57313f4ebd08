/*
 * Runs on the UI thread when a friends request fails. It shows the error message as a
 * notification, passes the error to ClientUtils.onErrorAction for shared handling, and hides the
 * progress indicator.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class FriendsErrorRunnable implements Runnable {
	final FriendsContainerResponseListener owner;
	final ErrorResponse response;

	FriendsErrorRunnable(FriendsContainerResponseListener owner,
			ErrorResponse response){
		this.owner = owner;
		this.response = response;
	}

	@Override
	public void run() {
		owner.screen.app.showNotification(owner.screen.activity, response.getMessage());
		ClientUtils.onErrorAction(response, owner.screen.activity);
		owner.screen.activity.setProgressVisible(false);
	}
}
