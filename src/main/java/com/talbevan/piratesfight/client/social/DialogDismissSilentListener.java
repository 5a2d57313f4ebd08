package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

/**
 * This listener closes the dialog when the button is touched.
 */
class DialogDismissSilentListener implements View.OnClickListener {

	/** The screen that owns the dialog. */
	final MainTabView screen;

	/** This field is used as dialog that is closed when the button is touched. */
	final Dialog dialog;

	/** This constructor is used to pass screen and dialog to the listener. */
	DialogDismissSilentListener(final MainTabView screen, final Dialog dialog) {
		this.screen = screen;
		this.dialog = dialog;
	}

	/** {@inheritDoc} */
	@Override
    public void onClick(final View v) {
		// Skips a dialog that is already closed. Any exception from dismiss is caught and ignored
		// without logging.
		try {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		} catch (Exception e) {
			// Do nothing
		}
	}
}
