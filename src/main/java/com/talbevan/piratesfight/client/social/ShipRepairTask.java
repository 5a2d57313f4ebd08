/*
 * Applies a ship-repair response. On OK it saves the auto-repair choice for this ship, marks the
 * ship fully repaired with a zero repair price and sends the READY fleet action. NO_MONEY shows
 * the repair alert, and ERROR shows the status name as a notification.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.bean.client.ShipRepairResponse;
import com.talbevan.piratesfight.client.bean.fleet.FleetAction;
import com.talbevan.piratesfight.client.currency.AutoRepairPrefs;

class ShipRepairTask implements Runnable {
	
	final ShipRepairCallback callback;
	final ShipRepairResponse response;

	ShipRepairTask(ShipRepairCallback callback,
			ShipRepairResponse response) {
		this.callback = callback;
		this.response = response;
	}

	@Override
	public void run() {
		switch (response.getShipRepairStatus()) {
		case OK:
			AutoRepairPrefs.setAutoRepairEnabled(callback.screen.activity,
					callback.ship.getId(), callback.checked);
			callback.ship.setCurrentHealth(callback.ship.getMaxHealth());
			callback.ship.setPriceRepair(0);
			// READY is sent only after the local ship has been updated to full health.
			callback.screen.sendFleetAction(FleetAction.READY, 0L);
			break;
		case NO_MONEY:
			callback.screen.showShipRepairAlert(callback.screen.activity);
			break;
		case ERROR:
			// Shows the raw enum name, not a localized string.
			callback.screen.app.showNotification(callback.screen.activity, 
					response.getShipRepairStatus().name());
			break;
		default:
			break;
		}
	}

}
