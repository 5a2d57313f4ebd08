/*
 * Click handler that just dismisses its dialog when it is showing. Any exception thrown during
 * dismiss is caught and logged, so the click never fails because of it.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.logger.Logger;

class DialogHideClickListener implements View.OnClickListener {
	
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
	
	DialogHideClickListener(FleetTab screen,Dialog dialog) {
		this.screen = screen;
		this.dialog = dialog;
	}

}
