/*
 * Close button of the not-enough-pearls dialog from ProgressResponseRunnable: it dismisses the
 * dialog if it is still showing and ignores any exception.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

class CloseDialogClickListener4 implements View.OnClickListener {
	final ProgressResponseRunnable parent;
	final Dialog      dialog;
	CloseDialogClickListener4(ProgressResponseRunnable parent, Dialog dialog) {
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
	}
}
