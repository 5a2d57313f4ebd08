/*
 * Applies the server's password change status on the UI thread, and then in every case clears the
 * repeat field, hides the change button and turns off progress.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.client.ChangeDefaultDataResponse;
import com.talbevan.piratesfight.client.net.PrefsStore;

class PasswordResultUpdater implements Runnable {
	final PasswordChangeCallback callbackHolder;
	final ChangeDefaultDataResponse response;

	PasswordResultUpdater(PasswordChangeCallback callbackHolder,
			ChangeDefaultDataResponse response) {
		this.callbackHolder = callbackHolder;
		this.response = response;
	}

	@Override
	public void run() {
		// A status with no case here gets only the common cleanup below.
		switch (response.getStatusPassword()) {
		case PASSWORD_SUCCESS:
			// On success the password returned by the server is saved to preferences and shown in
			// the field.
			PrefsStore.putValue("password", response.getPassword());
			callbackHolder.fragment.app.showNotification(
					callbackHolder.fragment.activity,
					callbackHolder.fragment.resources
							.getString(R.string.editPasswordSuccess));
			callbackHolder.fragment.passwordEdit.setText(response.getPassword());
			break;
		case PASSWORD_ERROR:
			callbackHolder.fragment.app.showNotification(
					callbackHolder.fragment.activity,
					callbackHolder.fragment.resources
							.getString(R.string.editPasswordError));
			// On PASSWORD_ERROR the old password is put back.
			callbackHolder.fragment.passwordEdit
					.setText(callbackHolder.oldPassword);
			break;
		}
		callbackHolder.fragment.rePasswordEdit.setText(null);
		callbackHolder.fragment.changePasswordButton
				.setVisibility(View.INVISIBLE);
		callbackHolder.fragment.activity.setProgressVisible(false);
	}
}
