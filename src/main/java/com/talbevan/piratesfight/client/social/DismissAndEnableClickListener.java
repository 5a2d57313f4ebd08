/*
 * Closes a dialog and re-enables the view that was disabled while it was open. A failing dismiss
 * is logged with its message and does not stop the re-enable.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.logger.Logger;

class DismissAndEnableClickListener implements View.OnClickListener {
	final ShipMarketFragment owner;
	final Dialog      dialog;
	final View        view;
	DismissAndEnableClickListener(ShipMarketFragment owner, Dialog dialog, View view) {
		super();
		this.owner  = owner;
		this.dialog = dialog;
		this.view   = view;
	}
	@Override
	public void onClick(View v) {
		try {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		} catch (Exception e) {
			Logger.error("### dialog.dismiss()", e.getMessage());
		}
		view.setEnabled(true);
	}
}
