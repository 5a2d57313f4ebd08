/*
 * Click handler that closes its dialog and then resets the screen's wait state. It hides the
 * progress indicator and clears refreshPending even when dismiss failed, because a dismiss
 * exception is only logged.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.logger.Logger;

class DialogCloseClickListener implements View.OnClickListener {
	
	final FleetTab screen;
	final Dialog dialog;


	DialogCloseClickListener(FleetTab screen, Dialog dialog) {
		this.screen = screen;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		try {
			if (dialog.isShowing())
				dialog.dismiss();
		} catch (Exception e) {
			Logger.error("### dialog.dismiss()", e.getMessage());
		}

		screen.activity.setProgressVisible(false);
		screen.refreshPending = false;
	}

}
