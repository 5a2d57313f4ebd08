/*
 * Relays the server's reply to a change of the profile's default data onto the profile tab's UI
 * thread. A reply is cast to ChangeDefaultDataResponse and wrapped in a MailResultUpdater, and an
 * error is wrapped in a MailErrorUpdater. Both runnables receive this callback, and through it the
 * stored data and name.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ChangeDefaultDataResponse;
import com.talbevan.piratesfight.client.bean.client.ClientData;

class ChangeDefaultDataCallback implements ResponseCallback {

	final ProfileTab owner;
	final ClientData data;
	final String name;

	ChangeDefaultDataCallback(ProfileTab owner, ClientData data, String name) {
		this.owner = owner;
		this.data = data;
		this.name = name;
	}

	@Override
	public void onResponse(Object response) {
		ChangeDefaultDataResponse changeResponse;
		changeResponse = (ChangeDefaultDataResponse) response;
		postResponse(changeResponse);
	}

	public void postResponse(ChangeDefaultDataResponse response) {
		owner.activity.runOnUiThread(new MailResultUpdater(this,
				response));
	}

	@Override
	public void onError(ErrorResponse errorResponse) {
		owner.activity.runOnUiThread(new MailErrorUpdater(
				this, errorResponse));
	}
}
