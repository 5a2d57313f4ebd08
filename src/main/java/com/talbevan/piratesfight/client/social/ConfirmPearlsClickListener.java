/*
 * Yes button of the not-enough-pearls dialog: it closes the dialog, then opens the bank through
 * the activity of the fragment behind the originating callback.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

class ConfirmPearlsClickListener implements View.OnClickListener {
	final ProgressResponseRunnable parent;
	final Dialog      dialog;
	ConfirmPearlsClickListener(ProgressResponseRunnable parent, Dialog dialog) {
		super();
		this.parent = parent;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		try {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		} catch (Exception e) { 
		}
		parent.callback.owner.activity.openBank();
	}
}
