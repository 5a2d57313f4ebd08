/*
 * Applies the server's login change status on the UI thread. Only LOGIN_SUCCESS keeps the new
 * login, saving it to preferences and to the client data; the refusal and error statuses show a
 * message and restore the old login. Whatever the status, the change button is hidden and progress
 * is turned off afterwards.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.client.ChangeDefaultDataResponse;
import com.talbevan.piratesfight.client.net.PrefsStore;

class LoginResultUpdater implements Runnable {
	final LoginChangeCallback callbackHolder;
	final ChangeDefaultDataResponse response;

	LoginResultUpdater(LoginChangeCallback callbackHolder,
			ChangeDefaultDataResponse response) {
		this.callbackHolder = callbackHolder;
		this.response = response;
	}

	@Override
	public void run() {
		switch (response.getStatusLogin()) {
		case LOGIN_SUCCESS:
			// On success the returned login is written to preferences, to the data object and to
			// the app before the field shows it.
			PrefsStore.putValue("login", response.getLogin());
			callbackHolder.data.setLogin(response.getLogin());
			callbackHolder.fragment.app.setClientData(callbackHolder.data);
			callbackHolder.fragment.loginEdit.setText(response.getLogin());
			callbackHolder.fragment.app.showNotification(
					callbackHolder.fragment.activity,
					callbackHolder.fragment.resources
							.getString(R.string.editLoginSuccess));
			// When no mail is on record, the user is shown a password reminder alert; both of its
			// buttons only close it.
			if (callbackHolder.data.getMail() == null) {
				final Dialog dialog = new Dialog(
						callbackHolder.fragment.activity, R.style.MyDialog);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.dialog_alert);
				dialog.findViewById(R.id.close).setOnClickListener(new CloseDialogListener2(this, dialog));
				((TextView) dialog.findViewById(R.id.header)).setText(callbackHolder.fragment.resources
						.getString(R.string.alertPasswordRemind));
				dialog.findViewById(R.id.yes).setOnClickListener(
						new RemindDialogYesListener(this, dialog));
				
				// The dialog is not shown while the activity is finishing, so no dialog is opened
				// over a closing window.
				if(!callbackHolder.fragment.activity.isFinishing())
					dialog.show();
			}
			break;
		case LOGIN_SECOND_LOGIN_CHANGE:
			callbackHolder.fragment.app.showNotification(
					callbackHolder.fragment.activity,
					callbackHolder.fragment.resources
							.getString(R.string.editLoginSecondChange));
			callbackHolder.fragment.loginEdit.setText(callbackHolder.oldLogin);
			break;
		case LOGIN_EXISTS:
			callbackHolder.fragment.app.showNotification(
					callbackHolder.fragment.activity,
					callbackHolder.fragment.resources
							.getString(R.string.editLoginExists));
			callbackHolder.fragment.loginEdit.setText(callbackHolder.oldLogin);
			break;
		case LOGIN_ERROR:
			callbackHolder.fragment.app
					.showNotification(callbackHolder.fragment.activity,
							callbackHolder.fragment.resources
									.getString(R.string.editLoginError));
			callbackHolder.fragment.loginEdit.setText(callbackHolder.oldLogin);
			break;
		}
		// A status that matches no case above reaches this point with the field left as it was.
		callbackHolder.fragment.changeLoginButton.setVisibility(View.INVISIBLE);
		callbackHolder.fragment.activity.setProgressVisible(false);
	}
}
