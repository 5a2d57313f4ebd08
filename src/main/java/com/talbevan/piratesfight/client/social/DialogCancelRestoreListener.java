package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.talbevan.piratesfight.client.logger.Logger;

/**
 * This listener closes the dialog on cancel and enables the view again.
 */
class DialogCancelRestoreListener implements DialogInterface.OnCancelListener {

	/** The screen that owns the dialog. */
	final MainTabView screen;

	/** This field is used to close dialog. */
	final Dialog dialog;

	/** This field set 'enabled' flag. */
	final View view;

	/** This constructor is used to pass screen, dialog and view to the listener. */
	DialogCancelRestoreListener(final MainTabView screen,
			final Dialog dialog,
			final View view) {
		this.screen = screen;
		this.dialog = dialog;
		this.view = view;
	}

	/** {@inheritDoc} */
	@Override
	public void onCancel(final DialogInterface dialogInterface) {
			// On cancel the dialog is still dismissed if showing. Any failure is logged and
			// swallowed.
			try {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
        } catch (Exception e) {
            Logger.error("### dialog.dismiss()", e.getMessage());
        }
			// The view is enabled again after the dismiss attempt, even when dismiss threw.
			view.setEnabled(true);
	}
}
