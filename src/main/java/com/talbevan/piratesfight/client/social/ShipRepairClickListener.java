/*
 * Confirm handler of the ship-repair dialog. It closes the dialog, logging rather than rethrowing
 * dismiss errors, then disables the view passed in as clickedView and requests the repair with the
 * checkbox state read at click time.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;
import com.talbevan.piratesfight.client.logger.Logger;

class ShipRepairClickListener implements View.OnClickListener {
	
	final FleetTab screen;
	final Dialog dialog;
	final View clickedView;
	final Ship ship;
	final CheckBox repairCheckBox;

	ShipRepairClickListener(FleetTab fleetTab, Dialog dialog,
			View clickedView, Ship ship, CheckBox repairCheckBox) {
		this.screen = fleetTab;
		this.dialog = dialog;
		this.clickedView = clickedView;
		this.ship = ship;
		this.repairCheckBox = repairCheckBox;
	}

	@Override
	public void onClick(View v) {
		try {
			if (dialog.isShowing())
				dialog.dismiss();
		} catch (Exception e) {
			Logger.error("### dialog.dismiss()", e.getMessage());
		}
		// Disabling clickedView before the request blocks a second repair request from that view;
		// nothing in this listener enables it again.
		clickedView.setEnabled(false);
		screen.requestShipRepair(ship, repairCheckBox.isChecked());
	}

}
