/*
 * Handles a failed progress request on the UI thread: it shows the error message as a
 * notification, hands the error to ClientUtils.onErrorAction, then hides the progress indicator.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class ErrorResponseRunnable implements Runnable {
	final ProgressActionCallback2 callback;
	final ErrorResponse error;
	ErrorResponseRunnable(ProgressActionCallback2 callback, ErrorResponse response) {
		super();
		this.callback = callback;
		this.error    = response;
	}

	@Override
	public void run() {
		callback.owner.app.showNotification(callback.owner.activity, error.getMessage());
		ClientUtils.onErrorAction(error, callback.owner.activity);
		callback.owner.activity.setProgressVisible(false);
	}

}
