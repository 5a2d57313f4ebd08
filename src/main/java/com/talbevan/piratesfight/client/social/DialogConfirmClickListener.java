/*
 * On click, passes its dialog to FleetTab.requestCreateFleet without closing it, leaving the
 * dialog to that method.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

class DialogConfirmClickListener implements View.OnClickListener {

	final FleetTab activity;
	final Dialog dialog;

	DialogConfirmClickListener(FleetTab activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.requestCreateFleet(dialog);
	}

}
