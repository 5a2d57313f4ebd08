/*
 * Cancel listener that closes the stored dialog, not the one passed to onCancel, if it is still
 * showing. It logs any dismiss error and re-enables the given view so its button works again.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.talbevan.piratesfight.client.logger.Logger;

class ReenableOnCancelListener implements DialogInterface.OnCancelListener {
	final ShipMarketFragment    owner;
	final Dialog      dialog;
	final View        view;
	ReenableOnCancelListener(ShipMarketFragment owner, Dialog dialog,
			View view) {
		super();
		this.owner  = owner;
		this.dialog = dialog;
		this.view   = view;
	}
	@Override
	public void onCancel(DialogInterface dialog2) {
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
