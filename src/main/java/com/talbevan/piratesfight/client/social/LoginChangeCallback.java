/*
 * Receives the server's answer to a login change and moves its handling to the UI thread, sending
 * successes to LoginResultUpdater and errors to LoginErrorUpdater. It carries the client data to
 * update and the login shown before the change, which those updaters put back into the field on
 * refusal or error.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ChangeDefaultDataResponse;
import com.talbevan.piratesfight.client.bean.client.ClientData;

class LoginChangeCallback implements ResponseCallback {
	final ProfileTab fragment;
	final ClientData data;
	final String oldLogin;

	LoginChangeCallback(ProfileTab fragment, ClientData data, String oldLogin) {
		this.fragment = fragment;
		this.data = data;
		this.oldLogin = oldLogin;
	}

	@Override
	public void onResponse(Object response) {
		ChangeDefaultDataResponse resp = (ChangeDefaultDataResponse) response;
		showLoginResult(resp);
	}

	public void showLoginResult(ChangeDefaultDataResponse response) {
		fragment.activity.runOnUiThread(new LoginResultUpdater(this, response));
	}

	@Override
	public void onError(ErrorResponse response) {
		fragment.activity.runOnUiThread(new LoginErrorUpdater(this, response));
	}
}
