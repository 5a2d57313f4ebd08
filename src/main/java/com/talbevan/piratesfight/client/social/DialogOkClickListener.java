/*
 * Closes the held dialog on click if it is still showing; the FleetTab reference is stored but not
 * read.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.logger.Logger;

class DialogOkClickListener implements View.OnClickListener {

	final FleetTab activity;
	final Dialog dialog;

	DialogOkClickListener(FleetTab activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// An exception from dismiss is logged with its message and swallowed, so a failed close
		// cannot break the click.
		try {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		} catch (Exception e) {
			Logger.error("### dialog.dismiss()", e.getMessage());
		}
	}
}
