/*
 * No button of the not-enough-pearls dialog built by ProgressResponseRunnable: it only closes the
 * dialog and ignores any exception the dismiss throws.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

class CancelPearlsClickListener implements View.OnClickListener {
	final ProgressResponseRunnable parent;
	final Dialog      dialog;
	CancelPearlsClickListener(ProgressResponseRunnable parent, Dialog dialog) {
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
