/*
 * For an error reported against a ProfileCallback, shows the error's message on the UI thread. It
 * then lets ClientUtils.onErrorAction react to the error and hides the progress indicator.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class FriendErrorUiRunnable implements Runnable {
	
	final ProfileCallback parent;
	final ErrorResponse error;

	FriendErrorUiRunnable(ProfileCallback parent, ErrorResponse errorResponse) {
		this.parent = parent;
		this.error = errorResponse;
	}

	public void run() {
		parent.screen.app.showNotification(parent.screen.activity, error.getMessage());
		ClientUtils.onErrorAction(error, parent.screen.activity);
		parent.screen.activity.setProgressVisible(false);
	}
}
