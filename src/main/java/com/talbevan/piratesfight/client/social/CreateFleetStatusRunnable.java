/*
 * Turns the status of a fleet-creation reply into user feedback on the UI thread. Each listed
 * status shows its own notification string, taken from the RatingFragment's resources. OK also
 * marks the stored client data as being in a fleet and as its owner, then sends the fleet invite
 * using the id and name the listener was built with.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.fleet.CreateFleetResponse;

class CreateFleetStatusRunnable implements Runnable {
	final CreateFleetResponseListener2 owner;
	final CreateFleetResponse response;

	CreateFleetStatusRunnable(CreateFleetResponseListener2 owner,
			CreateFleetResponse response){
		this.owner = owner;
		this.response = response;
	}

	@Override
	public void run() {
		// A status that is not listed here shows nothing and changes nothing.
		switch (response.getStatus()) {
		case OK:
			owner.screen.app.showNotification(owner.screen.activity, 
				owner.screen.resources.getString(R.string.createFleetStatusOK));
			// The client data is read, changed and written back through setClientData, so the
			// app's stored copy shows the new fleet membership and ownership before the invite
			// goes out.
			ClientData clientData = owner.screen.app.getClientData();
			clientData.getFleetInfo().setInFleet(true);
			clientData.getFleetInfo().setOwner(true);
			owner.screen.app.setClientData(clientData);
			// The invite is sent only after both flags are set. It uses the fleet id and name held
			// by the owning listener.
			owner.screen.sendFleetInvite(owner.fleetId, owner.fleetName);
			break;
		case FLEET_NOT_EXIST:
			owner.screen.app.showNotification(owner.screen.activity, 
				owner.screen.resources.getString(R.string.fleetStatusNotExist));
			break;
		case ERROR:
			owner.screen.app.showNotification(owner.screen.activity, 
				owner.screen.resources.getString(R.string.fleetStatusFleetError));
			break;
		case FLEET_ALREADY_EXIST:
			owner.screen.app.showNotification(owner.screen.activity, 
				owner.screen.resources.getString(R.string.fleetStatusAlreadyExist));
			break;
		case FLEET_IS_FULL:
			owner.screen.app.showNotification(owner.screen.activity, 
				owner.screen.resources.getString(R.string.fleetStatusFleetIsFull));
			break;
		case YOUR_FLEET_IS_FULL:
			owner.screen.app.showNotification(owner.screen.activity, 
				owner.screen.resources.getString(R.string.fleetStatusYourFleetIsFull));
			break;
		case PLAYER_IS_IN_FLEET:
			owner.screen.app.showNotification(owner.screen.activity, 
				owner.screen.resources.getString(R.string.fleetStatusPlayerIsInFleet));
			break;
		case FLEET_CREATE_LEVEL_ERROR:
			owner.screen.app.showNotification(owner.screen.activity, 
				owner.screen.resources.getString(R.string.fleetStatusFleetCreateLevel));
			break;
		case FLEET_OWNER_ERROR:
			owner.screen.app.showNotification(owner.screen.activity, 
				owner.screen.resources.getString(R.string.fleetStatusPlayerIsInFleet));
			break;
		case INVITES_LIMIT:
			owner.screen.app.showNotification(owner.screen.activity, 
				owner.screen.resources.getString(R.string.fleetStatusLimit));
		}
	}
}
