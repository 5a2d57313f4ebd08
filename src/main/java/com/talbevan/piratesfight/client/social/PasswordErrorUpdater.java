/*
 * Handles a failed password change on the UI thread: it shows the server's message, hides
 * progress, restores the old password and passes the error to ClientUtils.onErrorAction.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class PasswordErrorUpdater implements Runnable {
	final PasswordChangeCallback callbackHolder;
	final ErrorResponse response;

	PasswordErrorUpdater(PasswordChangeCallback callbackHolder,
			ErrorResponse response) {
		this.callbackHolder = callbackHolder;
		this.response = response;
	}

	@Override
	public void run() {
		callbackHolder.fragment.app.showNotification(
				callbackHolder.fragment.activity, response.getMessage());
		callbackHolder.fragment.activity.setProgressVisible(false);
		callbackHolder.fragment.passwordEdit
				.setText(callbackHolder.oldPassword);
		// The repeat field is emptied, so the password has to be typed again there.
		callbackHolder.fragment.rePasswordEdit.setText(null);
		ClientUtils.onErrorAction(response, callbackHolder.fragment.activity);
	}
}
