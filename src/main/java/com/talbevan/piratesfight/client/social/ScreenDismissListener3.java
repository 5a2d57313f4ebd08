/*
 * Click handler that dismisses the dialog only while it is showing. An exception thrown by the
 * check or the dismiss is caught and logged instead of being propagated.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.logger.Logger;

class ScreenDismissListener3 implements View.OnClickListener {
	final RatingFragment screen;
	final Dialog dialog;

	ScreenDismissListener3(RatingFragment screen, Dialog dialog){
		this.screen = screen;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {		
		try {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		} catch (Exception e) {
			Logger.error("### dialog.dismiss()", e.getMessage());
		}
	}
}
