/*
 * Click handler that closes its dialog: on any click it dismisses the dialog if it is showing, and
 * ignores any exception the dismissal throws.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

class CloseCommerceDialogListener implements View.OnClickListener {

	final CommercePhoneDialogListener panel;
	final Dialog dialog;

	CloseCommerceDialogListener(CommercePhoneDialogListener panel, Dialog dialog) {
		this.panel = panel;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		try {
			if (dialog.isShowing()) dialog.dismiss();
		} catch (Exception e) {
		}
	}
}
