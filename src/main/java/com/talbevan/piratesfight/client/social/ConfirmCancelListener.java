/*
 * Click listener for the no button of the reset confirmation dialog; it only dismisses the dialog
 * and leaves the settings as they were.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

class ConfirmCancelListener implements View.OnClickListener {
	final SwitchDefaultSettingsListener owner;
	final Dialog dialog;

	ConfirmCancelListener(SwitchDefaultSettingsListener owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
