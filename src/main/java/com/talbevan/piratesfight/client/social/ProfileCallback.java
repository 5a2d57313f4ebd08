/*
 * Response callback for a player-profile request from the fleet screen. The response is cast to
 * ClientProfileResponse and run as a ProfileShowTask, and an error is handed to
 * FriendErrorUiRunnable; both go through the activity's runOnUiThread.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientProfileResponse;

class ProfileCallback implements ResponseCallback {
	
	final FleetTab screen;

	ProfileCallback(FleetTab screen) {
		this.screen = screen;
	}

	@Override
	public void onResponse(Object object) {
		dispatchProfileResponse((ClientProfileResponse) object);
	}
	
	public void dispatchProfileResponse(ClientProfileResponse response) {
		screen.activity.runOnUiThread(new ProfileShowTask(this, response));
	}

	@Override
	public void onError(ErrorResponse error) {
		screen.activity.runOnUiThread(new FriendErrorUiRunnable(this, error));
	}

}
