/*
 * Closes the held dialog on click if it is still showing; the FleetTab reference is stored but not
 * read.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.logger.Logger;

class DialogCancelClickListener2 implements View.OnClickListener {

	final FleetTab activity;
	final Dialog dialog;

	DialogCancelClickListener2(FleetTab activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Exceptions from dismiss are caught and logged with their message, so the click handler
		// never throws because of a failed close.
		try {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		} catch (Exception e) {
			Logger.error("### dialog.dismiss()", e.getMessage());
		}
	}
}
