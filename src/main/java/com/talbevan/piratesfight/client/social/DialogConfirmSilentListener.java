package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

/**
 * This listener closes the dialog when the button is touched.
 */
class DialogConfirmSilentListener implements View.OnClickListener {

	/** The screen that owns the dialog. */
	final MainTabView screen;

	/** This field is used as dialog that is closed when the button is touched. */
	final Dialog dialog;

	/** This constructor is used to pass screen and dialog to the listener. */
	DialogConfirmSilentListener(final MainTabView screen, final Dialog dialog) {
		this.screen = screen;
		this.dialog = dialog;
	}

	/** {@inheritDoc} */
	@Override
    public void onClick(final View v) {
		// Only a showing dialog is dismissed. Exceptions from dismiss are swallowed with no log,
		// and the click does nothing else.
		try {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		} catch (Exception e) {
			// Do nothing
		}
	}
}
