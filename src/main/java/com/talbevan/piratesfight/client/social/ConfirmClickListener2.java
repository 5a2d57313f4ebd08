/*
 * Confirm button handler that asks the RatingFragment to create a fleet for the stored friend id
 * and login, then closes the dialog.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

class ConfirmClickListener2 implements View.OnClickListener{
	final RatingFragment screen;
	final long friendId;
	final String login;
	final Dialog dialog;

	ConfirmClickListener2(RatingFragment screen, long friendId, String login, Dialog dialog){
		this.screen = screen;
		this.friendId = friendId;
		this.login = login;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v){
		screen.createFleet(friendId, login);
		dialog.dismiss();
	}
};
