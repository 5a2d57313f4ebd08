package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

/**
 * This listener closes the dialog when the button is touched.
 */
class DialogExitSilentListener implements View.OnClickListener {

	/** The screen that owns the dialog. */
	final MainTabView screen;

	/** This field is used as dialog that is closed when the button is
	 * touched. */
	final Dialog dialog;

	/** This constructor is used to pass screen and dialog to the listener. */
	DialogExitSilentListener(final MainTabView screen, final Dialog dialog) {
		this.screen = screen;
		this.dialog = dialog;
	}

	/** {@inheritDoc} */
	@Override
	public void onClick(final View v) {
		// Only a showing dialog is dismissed. Any exception is swallowed silently, so the click
		// never throws.
		try {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		} catch (Exception e) {
			// Do nothing
		}
	}
}
