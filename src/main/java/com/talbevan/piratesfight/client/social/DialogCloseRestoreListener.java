package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.logger.Logger;

/**
 * This listener closes the dialog and enables the view again.
 */
class DialogCloseRestoreListener implements View.OnClickListener {

	/** The screen that owns the dialog. */
	final MainTabView screen;

	/** This field is used as dialog that is closed when the button is
	 * touched. */
	final Dialog dialog;

	/** This field set 'enabled' flag. */
	final View view;

	/** This constructor is used to pass screen, dialog and view to the listener. */
	DialogCloseRestoreListener(final MainTabView screen, final Dialog dialog,
			final View view) {
		this.screen = screen;
		this.dialog = dialog;
		this.view = view;
	}

	/** {@inheritDoc} */
	@Override
	public void onClick(final View v) {
		// Dismisses only if still showing. A failing dismiss is logged and does not skip
		// re-enabling below.
		try {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
        } catch (Exception e) {
            Logger.error("### dialog.dismiss()", e.getMessage());
        }
		// The view given at construction is enabled again whether or not the dismiss succeeded.
		view.setEnabled(true);
	}
}
