/*
 * Click handler that dismisses its dialog and nothing more. The isShowing check skips a dialog
 * that is already closed, and any exception from dismiss is only logged.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.logger.Logger;

class DialogDismissOnlyClickListener implements View.OnClickListener {
	
	final FleetTab screen;
	final Dialog dialog;
	
	@Override
	public void onClick(View v) {
		try {
			if (dialog.isShowing())
				dialog.dismiss();
		} catch (Exception e) {
			Logger.error("### dialog.dismiss()", e.getMessage());
		}
	}
	
	DialogDismissOnlyClickListener(FleetTab screen, Dialog dialog) {
		this.screen = screen;
		this.dialog = dialog;
	}

}
