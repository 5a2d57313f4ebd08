/*
 * Turns the status of a create-fleet reply into user feedback on the UI thread. On success it also
 * marks the local client data as being in a fleet and owning it. Every status, listed or not, ends
 * with the request's dialog being dismissed.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.fleet.CreateFleetResponse;

class CreateFleetStatusUiRunnable implements Runnable {
	final CreateFleetResponseListener parent;
	final CreateFleetResponse response;

	CreateFleetStatusUiRunnable(CreateFleetResponseListener parent, CreateFleetResponse response) {
		this.parent = parent;
		this.response = response;
	}

	public void run() {
		// Each status shows one string resource. FLEET_OWNER_ERROR and PLAYER_IS_IN_FLEET share
		// fleetStatusPlayerIsInFleet. A status missing from the list goes straight to the
		// dismissal with no notification.
		switch (response.getStatus()) {
			case ERROR:
				parent.activity.app.showNotification(parent.activity.activity,
						parent.activity.resources.getString(R.string.fleetStatusFleetError));
				break;
			case FLEET_CREATE_LEVEL_ERROR:
				parent.activity.app.showNotification(parent.activity.activity,
						parent.activity.resources.getString(R.string.fleetStatusFleetCreateLevel));
				break;
			case FLEET_ALREADY_EXIST:
				parent.activity.app.showNotification(parent.activity.activity,
						parent.activity.resources.getString(R.string.fleetStatusAlreadyExist));
				break;
			case FLEET_IS_FULL:
				parent.activity.app.showNotification(parent.activity.activity,
						parent.activity.resources.getString(R.string.fleetStatusFleetIsFull));
				break;
			case FLEET_NOT_EXIST:
				parent.activity.app.showNotification(parent.activity.activity,
						parent.activity.resources.getString(R.string.fleetStatusNotExist));
				break;
			case FLEET_OWNER_ERROR:
				parent.activity.app.showNotification(parent.activity.activity,
						parent.activity.resources.getString(R.string.fleetStatusPlayerIsInFleet));
				break;
			case INVITES_LIMIT:
				parent.activity.app.showNotification(parent.activity.activity,
						parent.activity.resources.getString(R.string.fleetStatusLimit));
				break;
			case OK:
				parent.activity.app.showNotification(parent.activity.activity,
						parent.activity.resources.getString(R.string.createFleetStatusOK));
				// The client data is fetched, its fleet info is changed in place, and it is passed
				// back through setClientData so the app holds the new flags. Only the OK branch
				// changes this state.
				ClientData clientData = parent.activity.app.getClientData();
				clientData.getFleetInfo().setInFleet(true);
				clientData.getFleetInfo().setOwner(true);
				parent.activity.app.setClientData(clientData);
				break;
			case PLAYER_IS_IN_FLEET:
				parent.activity.app.showNotification(parent.activity.activity,
						parent.activity.resources.getString(R.string.fleetStatusPlayerIsInFleet));
				break;
			case YOUR_FLEET_IS_FULL:
				parent.activity.app.showNotification(parent.activity.activity,
						parent.activity.resources.getString(R.string.fleetStatusYourFleetIsFull));
				break;
		}
		// Runs after the switch for every status, so the dialog closes whether or not the fleet
		// was made. isShowing skips a dialog that is already closed, and any exception from
		// dismiss is dropped.
		try {
			if (parent.dialog.isShowing()) {
				parent.dialog.dismiss();
			}
		} catch (Exception e) {
			// dismiss failures are ignored
		}
	}
}
