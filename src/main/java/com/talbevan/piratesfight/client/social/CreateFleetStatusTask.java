/*
 * Turns the status of a create-fleet response into feedback on the fleet screen. Every listed
 * status shows one localized notification. OK and FLEET_ALREADY_EXIST also mark the shared client
 * data as in-fleet and owner and store it back in the app, and only OK then opens the fleet panel.
 * Statuses outside the listed cases reach default and do nothing.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.PiratesFightApp;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.fleet.CreateFleetResponse;

class CreateFleetStatusTask implements Runnable {

	final CreateFleetCallback holder;
	final CreateFleetResponse response;

	CreateFleetStatusTask(CreateFleetCallback holder,
			CreateFleetResponse response) {
		this.holder = holder;
		this.response = response;
	}

	@Override
	public void run() {
		// Fetched once before the switch; only the OK and FLEET_ALREADY_EXIST branches change it,
		// and both write it back with setClientData.
		ClientData clientData = PiratesFightApp.getInstance().getClientData();
		switch (response.getStatus()) {
		case OK:
			holder.screen.app.showNotification(
					holder.screen.activity,
					holder.screen.resources
							.getString(R.string.createFleetStatusOK));
			// The flags are stored before openFleetPanel runs, so the stored client data already
			// marks the player as fleet owner.
			clientData.getFleetInfo().setInFleet(true);
			clientData.getFleetInfo().setOwner(true);
			holder.screen.app.setClientData(clientData);
			holder.screen.openFleetPanel();
			break;
		case INVITES_LIMIT:
			holder.screen.app.showNotification(
					holder.screen.activity,
					holder.screen.resources
							.getString(R.string.fleetStatusLimit));
			break;
		// Updates local state like a success, so the player is marked as owner of the existing
		// fleet, but unlike OK the fleet panel is not opened; only the notice is shown.
		case FLEET_ALREADY_EXIST:
			clientData.getFleetInfo().setInFleet(true);
			clientData.getFleetInfo().setOwner(true);
			holder.screen.app.setClientData(clientData);
			holder.screen.app.showNotification(
					holder.screen.activity,
					holder.screen.resources
							.getString(R.string.fleetStatusAlreadyExist));
			break;
		case PLAYER_IS_IN_FLEET:
			holder.screen.app.showNotification(
					holder.screen.activity,
					holder.screen.resources
							.getString(R.string.fleetStatusPlayerIsInFleet));
			break;
		case YOUR_FLEET_IS_FULL:
			holder.screen.app.showNotification(
					holder.screen.activity,
					holder.screen.resources
							.getString(R.string.fleetStatusYourFleetIsFull));
			break;
		case FLEET_IS_FULL:
			holder.screen.app.showNotification(
					holder.screen.activity,
					holder.screen.resources
							.getString(R.string.fleetStatusFleetIsFull));
			break;
		case ERROR:
			holder.screen.app.showNotification(
					holder.screen.activity,
					holder.screen.resources
							.getString(R.string.fleetStatusFleetError));
			break;
		case FLEET_IN_BALANCER:
			holder.screen.app.showNotification(
					holder.screen.activity,
					holder.screen.resources
							.getString(R.string.fleetStatusFleetInBalancer));
			break;
		case FLEET_IN_BATTLE:
			holder.screen.app.showNotification(
					holder.screen.activity,
					holder.screen.resources
							.getString(R.string.fleetStatusFleetInBattle));
			break;
		case FLEET_CREATE_LEVEL_ERROR:
			holder.screen.app.showNotification(
					holder.screen.activity,
					holder.screen.resources
							.getString(R.string.fleetStatusFleetCreateLevel));
			break;
		// Reuses the fleetStatusPlayerIsInFleet text of PLAYER_IS_IN_FLEET, so the user sees the
		// same message for both statuses.
		case FLEET_OWNER_ERROR:
			holder.screen.app.showNotification(
					holder.screen.activity,
					holder.screen.resources
							.getString(R.string.fleetStatusPlayerIsInFleet));
			break;
		// A status without its own case is ignored: no notification and no client-data change.
		default:
			break;
		}
	}

}
