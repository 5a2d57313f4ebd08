/*
 * Response callback for fleet-state requests from the fleet screen. A response is cast to
 * AsyncFleetResponse and run as a FleetResponseTask, and an error runs as a FleetErrorTask; both
 * go through the activity's runOnUiThread.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.fleet.AsyncFleetResponse;

class FleetResponseCallback implements ResponseCallback {
	
	final FleetTab screen;

	FleetResponseCallback(FleetTab screen) {
		this.screen = screen;
	}

	@Override
	public void onResponse(Object object) {
		// Any object other than an AsyncFleetResponse throws ClassCastException at this cast.
		dispatchFleetResponse((AsyncFleetResponse) object);
	}
	
	public void dispatchFleetResponse(AsyncFleetResponse response) {
		screen.activity.runOnUiThread(new FleetResponseTask(this, response));
	}

	@Override
	public void onError(ErrorResponse error) {
		screen.activity.runOnUiThread(new FleetErrorTask(this, error));
	}

}
