/*
 * Confirm button handler that asks the RatingFragment to remove the fleet member with the stored
 * id. The dialog is passed along rather than closed here, so closing it is left to
 * removeFleetMember.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

class ConfirmDismissClickListener implements View.OnClickListener{
	final RatingFragment screen;
	final long friendId;
	final Dialog dialog;

	ConfirmDismissClickListener(RatingFragment screen, long friendId, Dialog dialog){
		this.screen = screen;
		this.friendId = friendId;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v){
		screen.removeFleetMember(friendId, dialog);
	}
};
