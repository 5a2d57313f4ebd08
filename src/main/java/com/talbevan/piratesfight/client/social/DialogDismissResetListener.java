package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.logger.Logger;

/**
 * This listener disables the touched button, resets the activity and closes
 * the dialog.
 */
class DialogDismissResetListener implements View.OnClickListener {

	/** This field is used to get to the activity. */
	final MainTabView screen;

	/** This field is used as dialog that is closed when the button is
	 * touched. */
	final Dialog dialog;

	/** This constructor is used to pass screen and dialog to the listener. */
	DialogDismissResetListener(final MainTabView screen, final Dialog dialog) {
		this.screen = screen;
		this.dialog = dialog;
	}

	/** {@inheritDoc} */
	@Override
	public void onClick(final View v) {
		// The button is disabled first, so a second tap cannot call onReset again while the dialog
		// is closing.
		v.setEnabled(false);
		screen.activity.onReset();
		// onReset has already run by here, so a failed dismiss is only logged and does not stop
		// the reset.
		try {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
        } catch (Exception e) {
            Logger.error("### dialog.dismiss()", e.getMessage());
        }

	}
}
