/*
 * Reports a failed fleet-creation request on the UI thread: it shows the error message as a
 * notification, then passes the error and the activity to ClientUtils.onErrorAction.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class CreateFleetErrorTask implements Runnable {
	final CreateFleetCallback owner;
	final ErrorResponse response;
	
	CreateFleetErrorTask(CreateFleetCallback callback, ErrorResponse errorresponse) {
		owner = callback;
		response = errorresponse;
	}
	
	@Override
	public void run() {
		PiratesFightApp.getInstance().showNotification(owner.activity, response.getMessage());
		ClientUtils.onErrorAction(response, owner.activity);
	}
}
