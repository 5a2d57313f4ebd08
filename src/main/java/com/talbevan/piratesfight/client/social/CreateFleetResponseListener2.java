/*
 * Callback for a fleet-creation request made from the RatingFragment. Both outcomes are posted
 * through the activity's runOnUiThread, so the views are touched only on the UI thread. A reply
 * goes to CreateFleetStatusRunnable and an error goes to CreateFleetErrorRunnable. The fleet id
 * and name are kept so that the success path can send the fleet invite afterwards.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.fleet.CreateFleetResponse;

class CreateFleetResponseListener2 implements ResponseCallback {
	final RatingFragment screen;
	final long fleetId;
	final String fleetName;

	CreateFleetResponseListener2(RatingFragment screen, long fleetId, String fleetName){
		this.screen = screen;
		this.fleetId = fleetId;
		this.fleetName = fleetName;
	}

	@Override
	public void onResponse(Object response) {
		// A reply of any other type fails here with ClassCastException.
		CreateFleetResponse createFleetResponse =
				(CreateFleetResponse)response;
		handleCreateResponse(createFleetResponse);
	}

	public void handleCreateResponse(
			CreateFleetResponse createFleetResponse) {
		screen.activity.runOnUiThread(
				new CreateFleetStatusRunnable(this, createFleetResponse));
	}

	@Override
	public void onError(ErrorResponse error) {
		screen.activity.runOnUiThread(new CreateFleetErrorRunnable(this, error));
	}
}
