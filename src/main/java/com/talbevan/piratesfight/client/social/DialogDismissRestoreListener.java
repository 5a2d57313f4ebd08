package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.logger.Logger;

/**
 * This listener closes the dialog and enables the view again.
 */
class DialogDismissRestoreListener implements View.OnClickListener {

	/** The screen that owns the dialog. */
	final MainTabView screen;

	/** This field is used to close dialog. */
	final Dialog dialog;

	/** This field set 'enabled' flag. */
	final View view;

	/** This constructor is used to pass screen, dialog and view to the listener. */
	DialogDismissRestoreListener(final MainTabView screen,
			final Dialog dialog,
			final View view) {
		this.screen = screen;
		this.dialog = dialog;
		this.view = view;
	}

	/** {@inheritDoc} */
	@Override
	public void onClick(final View v) {
		// Dismisses only while showing. Errors are logged and swallowed, so the step below always
		// runs.
		try {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
        } catch (Exception e) {
            Logger.error("### dialog.dismiss()", e.getMessage());
        }
		// The stored view, not the tapped one, is enabled again, even if dismiss failed.
		view.setEnabled(true);
	}
}
