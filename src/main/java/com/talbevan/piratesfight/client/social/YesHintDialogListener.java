/*
 * Handles the yes button of the quest tutorial hint dialog the same way as the close button: it
 * dismisses the dialog if it is showing and ignores exceptions.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

class YesHintDialogListener implements View.OnClickListener {

	final QuestPanel panel;
	final Dialog dialog;

	YesHintDialogListener(QuestPanel panel, Dialog dialog) {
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
