/*
 * Hands an invite reply to FleetTab's UI thread, using SendInviteStatusUiRunnable for a reply and
 * SendInviteErrorUiRunnable for a failure.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;

import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.fleet.SendInviteResponse;

/**
 * This listener waits for invite response and reports about the status
 */
class SendInviteResponseListener implements ResponseCallback {

	final FleetTab activity;
	/**
	 * The invite dialog. SendInviteStatusUiRunnable closes it for most statuses, and the error
	 * runnable never touches it.
	 */
	final Dialog dialog;

	SendInviteResponseListener(FleetTab activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onResponse(Object responseData) {
		// Assumes the request was made with SendInviteResponse as its response class; any other
		// type throws ClassCastException.
		SendInviteResponse response = (SendInviteResponse) responseData;
		handleInviteResponse(response);
	}

	public void handleInviteResponse(SendInviteResponse response) {
		activity.activity.runOnUiThread(new SendInviteStatusUiRunnable(this, response));
	}

	@Override
	public void onError(ErrorResponse response) {
		activity.activity.runOnUiThread(new SendInviteErrorUiRunnable(this, response));
	}
}
