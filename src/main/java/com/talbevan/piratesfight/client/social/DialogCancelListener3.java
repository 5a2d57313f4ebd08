package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.logger.Logger;

/**
 * This listener hides the progress and closes the dialog.
 */
class DialogCancelListener3 implements View.OnClickListener {

	/** This field is used to get to the activity. */
	final MainTabView screen;

	/** This field is used as dialog that is closed when the button is
	 * touched. */
	final Dialog dialog;

	/** This constructor is used to pass screen and dialog to the listener. */
	DialogCancelListener3(final MainTabView screen,
			final Dialog dialog) {
		this.screen = screen;
		this.dialog = dialog;
	}

	/** {@inheritDoc} */
	@Override
	public void onClick(final View v) {
		// Progress is hidden before closing, so it is hidden even if dismiss throws.
		screen.activity.setProgressVisible(false);
		
		// Dismiss runs only while showing. Its errors are logged and swallowed.
		try {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
        } catch (Exception e) {
            Logger.error("### dialog.dismiss()", e.getMessage());
        }
	}
}
