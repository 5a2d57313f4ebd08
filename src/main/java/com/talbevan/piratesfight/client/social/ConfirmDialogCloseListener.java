/*
 * Click listener for the close button of the reset confirmation dialog; it dismisses the dialog
 * without touching any settings.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

class ConfirmDialogCloseListener implements View.OnClickListener {
	final SwitchDefaultSettingsListener owner;
	final Dialog dialog;

	ConfirmDialogCloseListener(SwitchDefaultSettingsListener owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
