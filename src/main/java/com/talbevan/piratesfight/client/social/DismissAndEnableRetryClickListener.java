/*
 * Closes the dialog if it is still showing and turns the given view back on. Any exception from
 * dismissing is logged, and the view is enabled regardless.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.logger.Logger;

class DismissAndEnableRetryClickListener implements View.OnClickListener {
	final ShipMarketFragment    owner;
	final Dialog      dialog;
	final View        view;
	DismissAndEnableRetryClickListener(ShipMarketFragment    owner, Dialog dialog, View view) {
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
