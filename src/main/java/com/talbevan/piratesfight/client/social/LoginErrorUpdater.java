/*
 * Handles a failed login change on the UI thread: it puts the previous login back into the edit
 * field, hides progress, shows the server's message and then passes the error to
 * ClientUtils.onErrorAction.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class LoginErrorUpdater implements Runnable {
	final LoginChangeCallback callbackHolder;
	final ErrorResponse response;

	LoginErrorUpdater(LoginChangeCallback callbackHolder,
			ErrorResponse response) {
		this.callbackHolder = callbackHolder;
		this.response = response;
	}

	@Override
	public void run() {
		callbackHolder.fragment.loginEdit.setText(callbackHolder.oldLogin);
		callbackHolder.fragment.activity.setProgressVisible(false);
		callbackHolder.fragment.app.showNotification(
				callbackHolder.fragment.activity, response.getMessage());
		ClientUtils.onErrorAction(response, callbackHolder.fragment.activity);
	}
}
