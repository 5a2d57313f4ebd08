/*
 * Click listener that dismisses its dialog if it is showing and ignores any exception from the
 * dismiss; it doesn't call back into the activity.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener{
	final Activity3D activity;
	final Dialog dialog;

	DialogDismissListener(Activity3D activity, Dialog dialog) {
		this.activity = activity;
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
