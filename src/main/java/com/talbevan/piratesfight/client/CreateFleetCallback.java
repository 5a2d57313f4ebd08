/*
 * Receives the result of a fleet-creation request and moves its handling onto the activity's UI
 * thread. A response becomes a CreateFleetStatusTask and an error becomes a CreateFleetErrorTask,
 * and both read the activity and dialog held here.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.fleet.CreateFleetResponse;

class CreateFleetCallback implements ResponseCallback {
	final ForumActivity activity;
	final Dialog dialog;
	
	CreateFleetCallback(ForumActivity forumactivity, Dialog dialog) {
		activity = forumactivity;
		this.dialog = dialog;
	}
	
	@Override
	public void onResponse(Object obj) {
		// The cast is unchecked, so the caller must pass a CreateFleetResponse or a
		// ClassCastException is thrown here.
		handleCreateFleetResponse((CreateFleetResponse)obj);
	}
	
	public void handleCreateFleetResponse(CreateFleetResponse response) {
		activity.runOnUiThread(new CreateFleetStatusTask(this, response));
	}
	
	@Override
	public void onError(ErrorResponse errorresponse) {
		activity.runOnUiThread(new CreateFleetErrorTask(this, errorresponse));
	}
}
