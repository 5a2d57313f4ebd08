/*
 * Click handler that only closes its dialog. dismiss runs only while the dialog is showing, and
 * any exception it throws is logged, not rethrown, so the click cannot propagate it.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.logger.Logger;

class DialogCancelClickListener implements View.OnClickListener {
	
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
	
	DialogCancelClickListener(FleetTab screen,Dialog dialog) {
		this.screen = screen;
		this.dialog = dialog;
	}

}
