/*
 * Closes the held dialog on click if it is still showing; the FleetTab reference is stored but not
 * read.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.logger.Logger;

class DialogCloseClickListener2 implements View.OnClickListener {

	final FleetTab activity;
	final Dialog dialog;

	DialogCloseClickListener2(FleetTab activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// A failure in dismiss is logged with its message rather than rethrown, so the click
		// handler returns normally.
		try {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		} catch (Exception e) {
			Logger.error("### dialog.dismiss()", e.getMessage());
		}
	}
}
