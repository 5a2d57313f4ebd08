/*
 * Runnable that reports a failed fleet-member action through the callback's screen. It shows the
 * error message as a notification and passes the error to ClientUtils.onErrorAction, then hides
 * the progress indicator.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class FleetActionErrorTask implements Runnable {
	
	final FleetActionCallback2 callback;
	final ErrorResponse error;

	FleetActionErrorTask(FleetActionCallback2 callback,
			ErrorResponse error) {
		this.callback = callback;
		this.error = error;
	}

	@Override
	public void run() {
		callback.screen.app.showNotification(callback.screen.activity, error.getMessage());
		ClientUtils.onErrorAction(error, callback.screen.activity);
		callback.screen.activity.setProgressVisible(false);
	}

}
