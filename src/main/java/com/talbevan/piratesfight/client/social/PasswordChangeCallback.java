/*
 * Receives the server's answer to a password change and posts it to the UI thread, to
 * PasswordResultUpdater on success or PasswordErrorUpdater on error. The password that was in the
 * field before the change is kept so those updaters can restore it.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ChangeDefaultDataResponse;

class PasswordChangeCallback implements ResponseCallback {
	final ProfileTab fragment;
	final String oldPassword;

	PasswordChangeCallback(ProfileTab fragment, String oldPassword) {
		this.fragment = fragment;
		this.oldPassword = oldPassword;
	}

	@Override
	public void onResponse(Object response) {
		ChangeDefaultDataResponse resp = (ChangeDefaultDataResponse) response;
		showPasswordResult(resp);
	}

	public void showPasswordResult(ChangeDefaultDataResponse response) {
		fragment.activity.runOnUiThread(new PasswordResultUpdater(this,
				response));
	}

	@Override
	public void onError(ErrorResponse response) {
		fragment.activity.runOnUiThread(new PasswordErrorUpdater(this,
				response));
	}
}
