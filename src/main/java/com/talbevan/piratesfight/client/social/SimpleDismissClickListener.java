/*
 * Button listener that dismisses its dialog directly, with no isShowing check and no exception
 * handling around the call.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

class SimpleDismissClickListener implements View.OnClickListener {
	final ShipMarketFragment owner;
	final Dialog dialog;
	SimpleDismissClickListener(ShipMarketFragment owner, Dialog dialog) {
		super();
		this.owner  = owner;		
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
