/*
 * Runnable that reports a failed fleet-state request through the callback's screen. It shows the
 * error message as a notification and calls ClientUtils.onErrorAction with it, then turns the
 * progress indicator off.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class FleetErrorTask implements Runnable {
	
	final FleetResponseCallback callback;
	final ErrorResponse error;

	FleetErrorTask(FleetResponseCallback callback,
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
