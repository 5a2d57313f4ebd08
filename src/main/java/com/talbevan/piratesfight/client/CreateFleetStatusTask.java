/*
 * Turns a fleet-creation status into user feedback on the UI thread. Each listed status shows its
 * own localized notification, and OK also marks the player as a fleet owner in the shared client
 * data. The dialog is closed afterwards, whatever the status.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.fleet.CreateFleetResponse;

class CreateFleetStatusTask implements Runnable {
	final CreateFleetCallback owner;
	final CreateFleetResponse response;
	
	CreateFleetStatusTask(CreateFleetCallback callback, CreateFleetResponse response) {
		owner = callback;
		this.response = response;
	}
	
	@Override
	public void run() {
		// A status with no case here shows nothing but still reaches the dialog dismissal below. A
		// null status would throw from the switch before that point.
		switch (response.getStatus()) {
			case OK:
				PiratesFightApp.getInstance().showNotification(owner.activity, owner.activity.getResources().getString(R.string.createFleetStatusOK));
				PiratesFightApp app = PiratesFightApp.getInstance();
				// Reads the app-wide client data, sets both fleet flags, then stores it back with
				// setClientData, so later reads see the player in a fleet as its owner.
				ClientData data = app.getClientData();
				data.getFleetInfo().setInFleet(true);
				data.getFleetInfo().setOwner(true);
				app.setClientData(data);
				break;

			case INVITES_LIMIT:
				PiratesFightApp.getInstance().showNotification(owner.activity, owner.activity.getResources().getString(R.string.fleetStatusLimit));
				break;

			case FLEET_ALREADY_EXIST:
				PiratesFightApp.getInstance().showNotification(owner.activity, owner.activity.getResources().getString(R.string.fleetStatusAlreadyExist));
				break;

			case PLAYER_IS_IN_FLEET:
				PiratesFightApp.getInstance().showNotification(owner.activity, owner.activity.getResources().getString(R.string.fleetStatusPlayerIsInFleet));
				break;

			case YOUR_FLEET_IS_FULL:
				PiratesFightApp.getInstance().showNotification(owner.activity, owner.activity.getResources().getString(R.string.fleetStatusYourFleetIsFull));
				break;

			case FLEET_IS_FULL:
				PiratesFightApp.getInstance().showNotification(owner.activity, owner.activity.getResources().getString(R.string.fleetStatusFleetIsFull));
				break;

			case FLEET_OWNER_ERROR:
				PiratesFightApp.getInstance().showNotification(owner.activity, owner.activity.getResources().getString(R.string.fleetStatusPlayerIsInFleet));
				break;
			case ERROR:
				PiratesFightApp.getInstance().showNotification(owner.activity, owner.activity.getResources().getString(R.string.fleetStatusFleetError));
				break;
			case FLEET_NOT_EXIST:
				PiratesFightApp.getInstance().showNotification(owner.activity, owner.activity.getResources().getString(R.string.fleetStatusNotExist));
				break;
			case FLEET_CREATE_LEVEL_ERROR:
				PiratesFightApp.getInstance().showNotification(owner.activity, owner.activity.getResources().getString(R.string.fleetStatusFleetCreateLevel));	
				break;
		}
		// Runs after every status, handled or not. The isShowing check skips a dialog that is
		// already closed, and any exception from the check or from dismiss is swallowed so run
		// ends quietly.
		try {
			if (owner.dialog.isShowing())
				owner.dialog.dismiss();
		} catch (Exception e) {
		}
	}
}
