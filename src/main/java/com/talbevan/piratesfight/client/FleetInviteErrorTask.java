/*
 * Reports a failed invite request on the UI thread: it shows the error message, passes the error
 * to ClientUtils.onErrorAction, then calls setProgressVisible(false) on the activity.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class FleetInviteErrorTask implements Runnable {
	final SendInviteCallback owner;
	final ErrorResponse response;

	FleetInviteErrorTask(SendInviteCallback callback, ErrorResponse errorresponse) {
		owner = callback;
		response = errorresponse;
	}

	@Override
	public void run() {
		PiratesFightApp.getInstance().showNotification(
				owner.activity, response.getMessage());
		ClientUtils.onErrorAction(response, owner.activity);
		owner.activity.setProgressVisible(false);
	}
}
