/*
 * Dismisses the dialog only while it is showing. An exception from isShowing or dismiss is caught
 * and logged with its message rather than escaping the click handler.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.logger.Logger;

class DismissSafelyClickListener implements View.OnClickListener {
	final ShipMarketFragment owner;
	
	final Dialog dialog;
	DismissSafelyClickListener(ShipMarketFragment owner, Dialog dialog) {
		super();
		this.owner = owner;
		this.dialog = dialog;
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
	}

}
