/*
 * Handles a failed mail change on the UI thread by showing the server's message, hiding progress,
 * emptying the mail field and passing the error to ClientUtils.onErrorAction.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class MailErrorUpdater implements Runnable {
	final ChangeDefaultDataCallback screen;
	final ErrorResponse response;

	MailErrorUpdater(ChangeDefaultDataCallback screen, ErrorResponse response) {
		this.screen = screen;
		this.response = response;
	}

	@Override
	public void run() {
		screen.owner.app.showNotification(screen.owner.activity, response.getMessage());
		screen.owner.activity.setProgressVisible(false);
		screen.owner.mailEdit.setText(null);
		ClientUtils.onErrorAction(response, screen.owner.activity);
	}
}
