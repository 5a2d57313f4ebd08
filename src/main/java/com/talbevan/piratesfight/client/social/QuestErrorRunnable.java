/*
 * Runs on the UI thread after a failed quest request: it shows the error message as a
 * notification, hides the progress indicator, then hands the error and activity to
 * ClientUtils.onErrorAction.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class QuestErrorRunnable implements Runnable {

	final QuestTemplateCallback callback;
	final ErrorResponse error;

	QuestErrorRunnable(QuestTemplateCallback callback, ErrorResponse error) {
		this.callback = callback;
		this.error = error;
	}

	@Override
	public void run() {
		callback.panel.app.showNotification(callback.panel.activity, error.getMessage());
		callback.panel.activity.setProgressVisible(false);
		ClientUtils.onErrorAction(error, callback.panel.activity);
	}
}
