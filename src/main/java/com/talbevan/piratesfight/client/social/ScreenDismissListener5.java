/*
 * Click handler that dismisses the dialog directly, with no showing check and no exception
 * handling.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

class ScreenDismissListener5 implements View.OnClickListener {
	final RatingFragment screen;
	final Dialog dialog;

	ScreenDismissListener5(RatingFragment screen, Dialog dialog){
		this.screen = screen;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
