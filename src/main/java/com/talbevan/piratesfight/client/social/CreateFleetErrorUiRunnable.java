/*
 * Runs on the UI thread after a create-fleet request fails. It shows the error's message, passes
 * the error to ClientUtils.onErrorAction, and then hides the progress indicator.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class CreateFleetErrorUiRunnable implements Runnable {
	final CreateFleetResponseListener parent;
	final ErrorResponse error;

	CreateFleetErrorUiRunnable(CreateFleetResponseListener parent, ErrorResponse errorResponse) {
		this.parent = parent;
		this.error = errorResponse;
	}

	public void run() {
		parent.activity.app.showNotification(parent.activity.activity, error.getMessage());
		ClientUtils.onErrorAction(error, parent.activity.activity);
		parent.activity.activity.setProgressVisible(false);
	}
}
