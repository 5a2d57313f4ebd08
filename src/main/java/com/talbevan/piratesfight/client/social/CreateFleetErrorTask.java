/*
 * Runnable that reports a failed create-fleet request through the holder's screen. It shows the
 * error message as a notification and lets ClientUtils.onErrorAction react to the error, then
 * hides the progress indicator.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class CreateFleetErrorTask implements Runnable {
	
	final CreateFleetCallback holder;
	final ErrorResponse error;

	CreateFleetErrorTask(CreateFleetCallback holder,
			ErrorResponse error) {
		this.holder = holder;
		this.error = error;
	}

	@Override
	public void run() {
		holder.screen.app.showNotification(holder.screen.activity, error.getMessage());
		ClientUtils.onErrorAction(error, holder.screen.activity);
		holder.screen.activity.setProgressVisible(false);
	}
	
}
