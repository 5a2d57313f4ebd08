/*
 * Runs on the UI thread after a fleet-creation request fails. It shows the error's message as a
 * notification, lets ClientUtils apply its shared error action, then hides the progress indicator.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class CreateFleetErrorRunnable implements Runnable {
	final CreateFleetResponseListener2 owner;
	final ErrorResponse response;

	CreateFleetErrorRunnable(CreateFleetResponseListener2 owner,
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
