/*
 * Carries a create-fleet reply from the network callback to the UI thread. It keeps the dialog
 * that started the request so the status runnable can close it afterwards.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;

import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.fleet.CreateFleetResponse;

/**
 * This listener waits for create-fleet response and reports about the status
 */
class CreateFleetResponseListener implements ResponseCallback {

	final FleetTab activity;
	/**
	 * Read by CreateFleetStatusUiRunnable, which dismisses it after reporting the status;
	 * CreateFleetErrorUiRunnable does not touch it.
	 */
	final Dialog dialog;

	CreateFleetResponseListener(FleetTab activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onResponse(Object responseData) {
		CreateFleetResponse response = (CreateFleetResponse) responseData;
		handleCreateFleetResponse(response);
	}

	public void handleCreateFleetResponse(CreateFleetResponse response) {
		activity.activity.runOnUiThread(new CreateFleetStatusUiRunnable(this, response));
	}

	@Override
	public void onError(ErrorResponse response) {
		activity.activity.runOnUiThread(new CreateFleetErrorUiRunnable(this, response));
	}
}
