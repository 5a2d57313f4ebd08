package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.logger.Logger;

/**
 * "Yes" on the training-battle dialog: disables the touched button, starts the
 * tutorial battle and closes the dialog.
 */
class DialogConfirmTradeListener implements View.OnClickListener {

	/** This field is used to get to the activity. */
	final MainTabView screen;

	/** This field is used as dialog that is closed when the button is
	 * touched. */
	final Dialog dialog;

	/** This constructor is used to pass screen and dialog to the listener. */
	DialogConfirmTradeListener(final MainTabView screen,
			final Dialog dialog) {
		this.screen = screen;
		this.dialog = dialog;
	}

	/** {@inheritDoc} */
	@Override
	public void onClick(final View v) {
		// The button is disabled first, so a second tap cannot confirm the action twice.
		v.setEnabled(false);
		
		screen.activity.setProgressVisible(true);
		
		// The battle is requested before the dismiss, so a failing dismiss is only logged and the
		// request still stands.
		screen.activity.getGame().startTutorBattle(screen.activity);
		
		try {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
        } catch (Exception e) {
            Logger.error("### dialog.dismiss()", e.getMessage());
        }
	}
}
