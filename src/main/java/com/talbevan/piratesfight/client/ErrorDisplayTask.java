/*
 * Reports a failed profile request. It shows the server's error message as a notification, applies
 * the shared error action to the activity, and then hides the progress indicator.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class ErrorDisplayTask implements Runnable {
	final ProfileResponseListener owner;
	final ErrorResponse response;

	ErrorDisplayTask(ProfileResponseListener owner, ErrorResponse response) {
		super();
		this.owner = owner;
		this.response = response;
	}

	public void run() {
		PiratesFightApp.getInstance().showNotification(owner.activity, response.getMessage());
		ClientUtils.onErrorAction(response, owner.activity);
		owner.activity.setProgressVisible(false);
	}
}
