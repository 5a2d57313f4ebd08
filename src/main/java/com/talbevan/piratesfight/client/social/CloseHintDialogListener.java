/*
 * Handles the close button of the quest tutorial hint dialog by dismissing the dialog if it is
 * showing; exceptions from the dismissal are ignored.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

class CloseHintDialogListener implements View.OnClickListener {

	final QuestPanel panel;
	final Dialog dialog;

	CloseHintDialogListener(QuestPanel panel, Dialog dialog) {
		this.panel = panel;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		try {
			if (dialog.isShowing()) dialog.dismiss();
		} catch (Exception e) {
		}
	}
}
