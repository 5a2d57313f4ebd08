/*
 * Receives the server's answer to a profile flag change and posts ProfileFlagUpdater to the UI
 * thread to apply it. A response of another type throws ClassCastException, and an error does
 * nothing.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.SetFlagResponse;

class ProfileFlagCallback implements ResponseCallback {
	final ProfileFlagClickListener listener;

	ProfileFlagCallback(ProfileFlagClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onResponse(Object response) {
		showProfileFlagResult((SetFlagResponse) response);
	}

	public void showProfileFlagResult(SetFlagResponse response) {
		listener.fragment.activity.runOnUiThread(new ProfileFlagUpdater(this));
	}

	@Override
	public void onError(ErrorResponse response) {
	}
}
