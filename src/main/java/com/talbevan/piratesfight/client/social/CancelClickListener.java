/*
 * Click handler that closes the given dialog without sending any request, so the dialog's action
 * is abandoned.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

class CancelClickListener implements View.OnClickListener{
	final RatingFragment screen;
	final Dialog dialog;

	CancelClickListener(RatingFragment screen, Dialog dialog){
		this.screen = screen;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v){
		dialog.dismiss();
	}
};
