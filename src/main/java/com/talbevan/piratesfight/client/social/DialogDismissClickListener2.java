/*
 * Click handler that dismisses its dialog if showing, logging rather than rethrowing any failure.
 * Afterwards it always hides the screen's progress indicator and sets refreshPending back to
 * false.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.logger.Logger;

class DialogDismissClickListener2 implements View.OnClickListener {
	
	final FleetTab screen;
	final Dialog dialog;

	DialogDismissClickListener2(FleetTab screen, Dialog dialog) {
		this.screen = screen;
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
		screen.activity.setProgressVisible(false);
		screen.refreshPending = false;
	}

}
