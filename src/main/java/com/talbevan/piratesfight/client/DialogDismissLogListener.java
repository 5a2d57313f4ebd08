/*
 * Closes the given dialog on a click, but only while it is still showing.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.logger.Logger;

class DialogDismissLogListener implements View.OnClickListener {
	final PiratesFightApp app;
	final Dialog dialog;

	DialogDismissLogListener(PiratesFightApp app, Dialog dialog) {
		this.app = app;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		try {
			if (dialog.isShowing())
				dialog.dismiss();
		} catch (Exception e) {
			// A failing dismiss is logged with its message only, so the click handler never
			// throws.
			Logger.error("### dialog.dismiss()", e.getMessage());
		}
	}
}
