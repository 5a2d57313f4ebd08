/*
 * On click, closes the dialog given at construction when isShowing reports true. Any exception
 * raised by that check or by dismiss goes to Logger.error with its message and is not rethrown.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.logger.Logger;

class ForumDismissDialogListener implements View.OnClickListener {
	final ForumActivity activity;
	final Dialog dialog;
	

	ForumDismissDialogListener(ForumActivity forumactivity, Dialog dialog) {
		activity = forumactivity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		try {
			if (dialog.isShowing()) {
				dialog.dismiss();
				return;
			}
		} catch (Exception exception) {
			Logger.error("### dialog.dismiss()", exception.getMessage());
		}
	}
}
