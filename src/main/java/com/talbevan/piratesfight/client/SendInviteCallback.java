/*
 * Receives the reply to an invite request and moves its handling onto the UI thread. onResponse
 * casts the result to SendInviteResponse and posts a FleetInviteStatusTask, and onError posts a
 * FleetInviteErrorTask. Each task is given this callback, which carries the activity and the
 * invite dialog.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.fleet.SendInviteResponse;

class SendInviteCallback implements ResponseCallback {

	final ForumActivity activity;
	final Dialog dialog;
	
	SendInviteCallback(ForumActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onResponse(Object object) {
		// The cast throws ClassCastException if any other response type arrives.
		SendInviteResponse response = (SendInviteResponse)object;
		handleInviteResponse(response);
    }
    
    public void handleInviteResponse(final SendInviteResponse response) {
    	activity.runOnUiThread(new FleetInviteStatusTask(this, response));
    }
    
    @Override
    public void onError(final ErrorResponse response) {
    	activity.runOnUiThread(new FleetInviteErrorTask(this, response));
    }

}
