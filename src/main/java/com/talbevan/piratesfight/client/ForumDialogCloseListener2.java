/*
 * Click handler that calls ForumActivity.createFleet with the dialog supplied at construction; it
 * does not close the dialog itself.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

class ForumDialogCloseListener2 implements View.OnClickListener {
	final ForumActivity activity;
	final Dialog dialog;

	ForumDialogCloseListener2(ForumActivity forumactivity, Dialog dialog) {
		activity = forumactivity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		activity.createFleet(dialog);
		
	}
}
