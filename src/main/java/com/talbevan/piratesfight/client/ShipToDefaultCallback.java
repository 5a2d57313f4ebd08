/*
 * Receives the reply to the set-default-ship request and posts the result or error to the
 * activity's UI thread. It holds the selection context that the result runnable needs: the menu
 * view, ship and slot, the new default ship id, and whether to go on and enter a location.
 */
package com.talbevan.piratesfight.client;

import android.view.View;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ShipToDefaultResponse;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;

class ShipToDefaultCallback implements ResponseCallback {
	final FightDialogHelper fleetHelper;
	final TabsMainActivity activity;
	final View view;
	final Ship ship;
	final int slotIndex;
	final long shipId;
	/**
	 * When true, a successful change continues into requestLocations with locationId and playMode.
	 */
	final boolean enterAfter;
	/**
	 * Filled from the questId argument of setDefaultShip, and passed back to requestLocations as
	 * the map id.
	 */
	final long locationId;
	final EnterGameSource playMode;

	ShipToDefaultCallback( FightDialogHelper fleetHelper, TabsMainActivity activity, View view, Ship ship, int slotIndex, long shipId, boolean enterAfter, long locationId, EnterGameSource sourceMode ) {
		this.fleetHelper = fleetHelper;
		this.activity = activity;
		this.view = view;
		this.ship = ship;
		this.slotIndex = slotIndex;
		this.shipId = shipId;
		this.enterAfter = enterAfter;
		this.locationId = locationId;
		this.playMode = sourceMode;
	}

	@Override
	public void onResponse( Object response ) {
		// The cast relies on the task having been built with ShipToDefaultResponse.class.
		handleShipToDefaultResponse( (ShipToDefaultResponse)response );
	}

	public void handleShipToDefaultResponse( final ShipToDefaultResponse response ) {
		// The UI updates in the runnable touch views, so they run on the UI thread.
		activity.runOnUiThread( new ShipToDefaultResultRunnable( this, response ) );
	}

	@Override
	public void onError( ErrorResponse response ) {
		activity.runOnUiThread( new ShipToDefaultErrorRunnable( this, response ) );
	}
}
