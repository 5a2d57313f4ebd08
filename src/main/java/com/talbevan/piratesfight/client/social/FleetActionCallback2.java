/*
 * Response callback for a fleet-member action, keeping the member id and the dialog that started
 * it for the follow-up tasks. Both outcomes go through the activity's runOnUiThread: a response is
 * handled by FleetActionTask, an error by FleetActionErrorTask.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;

import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.fleet.FleetActionResponse;

class FleetActionCallback2 implements ResponseCallback {
	
	final FleetTab screen;
	final long fleetId;
	final Dialog dialog;

	FleetActionCallback2(FleetTab screen, long fleetId, Dialog dialog) {
		this.screen = screen;
		this.fleetId = fleetId;
		this.dialog = dialog;
	}

	@Override
	public void onResponse(Object object) {
		// The cast assumes the request returns a FleetActionResponse; any other object throws
		// ClassCastException here.
		dispatchActionResponse((FleetActionResponse) object);
	}
	
	public void dispatchActionResponse(FleetActionResponse response) {
		screen.activity.runOnUiThread(new FleetActionTask(this, response));
	}

	@Override
	public void onError(ErrorResponse error) {
		screen.activity.runOnUiThread(new FleetActionErrorTask(this, error));
	}

}
