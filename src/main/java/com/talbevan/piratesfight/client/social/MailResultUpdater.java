/*
 * Applies the server's mail change status on the UI thread, showing a message for each status and
 * then hiding the change button and turning off progress.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.client.ChangeDefaultDataResponse;

class MailResultUpdater implements Runnable {
	final ChangeDefaultDataCallback screen;
	final ChangeDefaultDataResponse response;

	MailResultUpdater(ChangeDefaultDataCallback screen,
			ChangeDefaultDataResponse response) {
		this.screen = screen;
		this.response = response;
	}

	@Override
	public void run() {
		switch (response.getStatusMail()) {
		case  MAIL_SUCCESS:
			screen.owner.app.showNotification(screen.owner.activity, screen.owner.resources.getString(R.string.editMailSuccess));
			// Only this status stores the returned mail in screen.data and shows it in the field.
			screen.data.setMail(response.getMail());
			screen.owner.mailEdit.setText(response.getMail());
			break;
		case  MAIL_CHANGED_SUCCESS:
			screen.owner.app.showNotification(screen.owner.activity, screen.owner.resources.getString(R.string.editMailChangeSuccess));
			// Every other status puts screen.name back into the field instead of the returned
			// mail.
			screen.owner.mailEdit.setText(screen.name);
			break;
		case  MAIL_EXIST:
			screen.owner.app.showNotification(screen.owner.activity, screen.owner.resources.getString(R.string.editMailExist));
			screen.owner.mailEdit.setText(screen.name);
			break;
		case  MAIL_TMP_EXIST:
			screen.owner.app.showNotification(screen.owner.activity, screen.owner.resources.getString(R.string.editMailTmpExist));
			screen.owner.mailEdit.setText(screen.name);
			break;
		case  MAIL_ERROR:
			screen.owner.app.showNotification(screen.owner.activity, screen.owner.resources.getString(R.string.editMailError));
			screen.owner.mailEdit.setText(screen.name);
			break;
		}
		// Runs for every status, including one that no case matches.
		screen.owner.changeMailButton.setVisibility(View.INVISIBLE);
		screen.owner.activity.setProgressVisible(false);
	}
}
