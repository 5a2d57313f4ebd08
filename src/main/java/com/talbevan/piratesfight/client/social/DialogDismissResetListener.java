package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.logger.Logger;

/**
 * "Yes" on the buy-new-ship dialog: disables the touched button, opens the
 * shop tab and closes the dialog.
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
		// The button is disabled first, so a second tap cannot open the shop again while the dialog
		// is closing.
		v.setEnabled(false);
		screen.activity.openShopMainPage();
		// The shop is already open by here, so a failed dismiss is only logged.
		try {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
        } catch (Exception e) {
            Logger.error("### dialog.dismiss()", e.getMessage());
        }

	}
}
