/*
 * Handles the close button of the premium purchase confirmation dialog by dismissing the dialog
 * without buying anything.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

class ConfirmCloseClickListener implements View.OnClickListener {

	private final PremiumBuyClickListener parent;
	private final Dialog confirmDialog;

	ConfirmCloseClickListener(PremiumBuyClickListener parent, Dialog confirmDialog) {
		this.parent = parent;
		this.confirmDialog = confirmDialog;
	}

	@Override
	public void onClick(View v) {
		// Any exception thrown while checking or dismissing the dialog is swallowed, so the click
		// never surfaces an error.
		try {
			if (confirmDialog.isShowing()) {
				confirmDialog.dismiss();
			}
		} catch (Exception ignored) {
		}
	}
}
