/*
 * Response callback for a ship-repair request, keeping the ship and the auto-repair checkbox state
 * for the follow-up task. A response is cast to ShipRepairResponse and run as a ShipRepairTask,
 * and an error runs as a ShipRepairErrorTask; both go through the activity's runOnUiThread.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ShipRepairResponse;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;

class ShipRepairCallback implements ResponseCallback {
	
	final FleetTab screen;
	final Ship ship;
	final boolean checked;

	ShipRepairCallback(FleetTab screen, Ship ship, boolean checked) {
		this.screen = screen;
		this.ship = ship;
		this.checked = checked;
	}

	@Override
	public void onResponse(Object object) {
		// Any object other than a ShipRepairResponse throws ClassCastException at this cast.
		dispatchRepairResponse((ShipRepairResponse) object);
	}
	
	public void dispatchRepairResponse(ShipRepairResponse response) {
		screen.activity.runOnUiThread(new ShipRepairTask(this, response));
	}

	@Override
	public void onError(ErrorResponse error) {
		screen.activity.runOnUiThread(new ShipRepairErrorTask(this, error));
	}

}
