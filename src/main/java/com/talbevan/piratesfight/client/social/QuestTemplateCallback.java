/*
 * Receives the quest template request's result and posts it to the UI thread with runOnUiThread: a
 * response goes to QuestListUpdater and an error to QuestErrorRunnable, both holding this callback
 * to reach the panel.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.quests.QuestTemplateResponse;

class QuestTemplateCallback implements ResponseCallback {

	final QuestPanel panel;

	QuestTemplateCallback(QuestPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onResponse(Object response) {
		handleResponse((QuestTemplateResponse) response);
	}

	public void handleResponse(QuestTemplateResponse response) {
		panel.activity.runOnUiThread(new QuestListUpdater(this, response));
	}

	@Override
	public void onError(ErrorResponse error) {
		panel.activity.runOnUiThread(new QuestErrorRunnable(this, error));
	}
}
