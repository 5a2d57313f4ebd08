/*
 * Runnable that reports a failed ship-repair request through the callback's screen. It shows the
 * error message as a notification and passes the error to ClientUtils.onErrorAction, then hides
 * the progress indicator.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class ShipRepairErrorTask implements Runnable {
	
	final ShipRepairCallback callback;
	final ErrorResponse error;

	ShipRepairErrorTask(ShipRepairCallback callback,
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
