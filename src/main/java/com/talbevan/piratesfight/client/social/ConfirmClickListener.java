/*
 * Click handler bound to one fleetId and one dialog; on click it passes both unchanged to
 * FleetTab.removeFleetMember and keeps no other state.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
	
	final FleetTab screen;
	final long fleetId;
	final Dialog dialog;
	
	ConfirmClickListener(FleetTab screen, long fleetId,Dialog dialog) {
		this.screen = screen;
		this.fleetId = fleetId;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		screen.removeFleetMember(fleetId, dialog);
	}

}
