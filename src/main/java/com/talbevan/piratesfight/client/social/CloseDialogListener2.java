/*
 * Click listener for the close button of the password reminder dialog built by LoginResultUpdater;
 * it dismisses the dialog if it is still showing.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

class CloseDialogListener2 implements View.OnClickListener {
	final LoginResultUpdater owner;
	final Dialog dialog;

	CloseDialogListener2(LoginResultUpdater owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Any exception from dismissing is swallowed.
		try {
			if (dialog.isShowing())
				dialog.dismiss();
		} catch (Exception e) {
		}
	}

}
