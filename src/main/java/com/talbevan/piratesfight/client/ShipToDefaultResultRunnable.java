/*
 * Applies the server's answer to a set-default-ship request on the UI thread. On OK it reselects
 * the ship in the menu, marks it as the only default ship, stores its index, and may continue into
 * entering a location. IN_BATTLE opens the fleet dialog, and any other answer shows a "ship not
 * selected" notification.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;
import com.talbevan.piratesfight.client.bean.client.ShipToDefaultResponse;
import com.talbevan.piratesfight.client.bean.client.TypeResponseToDefault;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;

class ShipToDefaultResultRunnable implements Runnable {
	final ShipToDefaultCallback callback;
	final ShipToDefaultResponse response;

	ShipToDefaultResultRunnable( ShipToDefaultCallback callback, ShipToDefaultResponse response ) {
		this.callback = callback;
		this.response = response;
	}

	@Override
	public void run() {
		PiratesFightApp fight = PiratesFightApp.getInstance();
		ClientData clientData = fight.getClientData();

		if( response.getTypeResponseDefault() == TypeResponseToDefault.OK ) {
			callback.activity.getTabMenuContent().selectShip( callback.view, callback.ship, callback.slotIndex );
			// Each ship's default flag is rewritten, so only the ship whose id matches shipId
			// stays default. Example: ids [5, 9, 12] with shipId 9 leave index 1 as the ship
			// index.
			for( int i = 0; i < clientData.getShipList().size(); i++ ) {
				Ship ship = clientData.getShipList().get( i );
				ship.setDefaultShip( ship.getId() == callback.shipId );
				if( ship.isDefaultShip() ) {
					ClientUtils.setShipIndex( i );
				}
			}
			// Entering runs before refreshShipInfo, so the location request already uses the new
			// ship index.
			if( callback.enterAfter ) {
				callback.fleetHelper.requestLocations( callback.activity, callback.locationId, callback.playMode );
			}
			callback.activity.refreshShipInfo();
		} else if( response.getTypeResponseDefault() == TypeResponseToDefault.IN_BATTLE ) {
			callback.fleetHelper.showFleetDialog( callback.activity, callback.view, callback.ship, callback.slotIndex );
		} else {
			PiratesFightApp.getInstance().showNotification( callback.activity, callback.fleetHelper.resources.getString
					( R.string.shipNotSelected ) );
		}
	}
}
