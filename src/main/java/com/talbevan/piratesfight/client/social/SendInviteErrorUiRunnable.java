/*
 * Runs on the UI thread when an invite request fails. It shows the error's message, passes the
 * error to ClientUtils.onErrorAction, and hides the progress indicator, leaving the invite dialog
 * as it is.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class SendInviteErrorUiRunnable implements Runnable {
	final SendInviteResponseListener parent;
	final ErrorResponse error;

	SendInviteErrorUiRunnable(SendInviteResponseListener parent, ErrorResponse errorResponse) {
		this.parent = parent;
		this.error = errorResponse;
	}

	public void run() {
		parent.activity.app.showNotification(parent.activity.activity, error.getMessage());
		ClientUtils.onErrorAction(error, parent.activity.activity);
		parent.activity.activity.setProgressVisible(false);
	}
}
