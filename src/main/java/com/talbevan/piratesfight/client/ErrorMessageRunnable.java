/*
 * Reports a user-profile request error. It first shows the error's message as a notification on
 * the callback's activity, and then hands the same response to ClientUtils.onErrorAction.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class ErrorMessageRunnable implements Runnable {
	
	final UserProfileCallback parent;
	final ErrorResponse response;
	
	ErrorMessageRunnable(UserProfileCallback parent,
			ErrorResponse response) {
		this.parent = parent;
		this.response = response;
	}

	@Override
	public void run() {
		PiratesFightApp.getInstance().showNotification(parent.activity, response.getMessage());
		ClientUtils.onErrorAction(response, parent.activity);
	}
	
}
