package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

/**
 * This listener closes the dialog when the button is touched.
 */
class DialogCancelSilentListener implements View.OnClickListener {

	/** The screen that owns the dialog. */
	final MainTabView screen;

	/** This field is used as dialog that is closed when the button is
	 * touched. */
	final Dialog dialog;

	/** This constructor is used to pass screen and dialog to the listener. */
	DialogCancelSilentListener(final MainTabView screen, final Dialog dialog) {
		this.screen = screen;
		this.dialog = dialog;
	}

	/** {@inheritDoc} */
	@Override
	public void onClick(final View v) {
		// Dismisses only if still showing. Errors from dismiss are dropped silently, and nothing
		// else happens on click.
		try {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		} catch (Exception e) {
			// Do nothing
		}
	}
}
