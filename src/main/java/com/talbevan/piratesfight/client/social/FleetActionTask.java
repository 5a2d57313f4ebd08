package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.fleet.FleetActionResponse;

class FleetActionTask implements Runnable {
	
	final FleetActionCallback2 callback;
	final FleetActionResponse response;

	FleetActionTask(FleetActionCallback2 callback,
			FleetActionResponse response) {
		this.callback = callback;
		this.response = response;
	}

	@Override
	public void run() {
		switch (response.getStatus()) {
		// After an OK removal the member's profile is reloaded, so it no longer shows him in the
		// fleet. Balancer and battle states block the removal and show a notice instead.
		case OK:
			callback.screen.requestClientProfile(callback.fleetId);
			break;
		case FLEET_IN_BALANCER:
			callback.screen.app.showNotification(
					callback.screen.activity,
					callback.screen.resources
							.getString(R.string.fleetStatusFleetInBalancer));
			break;
		case FLEET_IN_BATTLE:
			callback.screen.app.showNotification(
					callback.screen.activity,
					callback.screen.resources
							.getString(R.string.fleetStatusFleetInBattle));
			break;
		default:
			break;
		}
		// The dialog is closed whatever the status; a dismiss failure is ignored.
		try {
			if (callback.dialog.isShowing())
				callback.dialog.dismiss();
		} catch (Exception e) {
		}
	}

}
