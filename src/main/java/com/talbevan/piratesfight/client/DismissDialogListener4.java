/*
 * A click handler that only closes the dialog it was built with. It checks isShowing first and
 * logs, rather than throws, any exception from dismiss. The activity field is not read here.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.logger.Logger;

class DismissDialogListener4 implements View.OnClickListener {
	final ForumActivity activity;
	final Dialog dialog;
	
	DismissDialogListener4(ForumActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		try {
			if (dialog.isShowing())
				dialog.dismiss();
		} catch (Exception e) {
			Logger.error("### dialog.dismiss()", e.getMessage());
		}
	}
}
