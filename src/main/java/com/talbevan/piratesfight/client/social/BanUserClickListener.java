/*
 * Handles the confirm button of a ban dialog. It reads the typed reason and refuses an empty one
 * with a notification. Otherwise it asks FleetTab to ban the player and closes the dialog.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.forum.BanUserTime;

class BanUserClickListener implements View.OnClickListener  {

	final FleetTab activity;
	final Dialog dialog;

	final EditText input;
	final long friendId;
	final Spinner spinner;

	BanUserClickListener(FleetTab activity, EditText input, long friendId, Spinner spinner,
			Dialog dialog) {
		this.activity = activity;
		this.input = input;
		this.friendId = friendId;
		this.spinner = spinner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Trimming first means a reason made only of spaces counts as empty, so the dialog stays
		// open.
		String reason = input.getText().toString().trim();
		if (reason.length() == 0) {
			activity.app.showNotification(activity.activity, activity.resources.getString(R.string.banResultReasonEmptyError));
		} else {
			// The spinner's raw selected position is handed to BanUserTime.valueOf, so the order
			// of the spinner's items decides which ban time is sent.
			activity.banClient(friendId, BanUserTime.valueOf(spinner.getSelectedItemPosition()), reason);
			try {
    			if (dialog.isShowing()) {
    				dialog.dismiss();
    			}
    		} catch (Exception e) {
    			// dismiss failures are ignored
    		}
		}
	}

}
