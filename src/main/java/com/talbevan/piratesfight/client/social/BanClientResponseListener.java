/*
 * Receives the server's reply to a ban request and hands it to the FleetTab's UI thread. A normal
 * reply goes to BanClientStatusUiRunnable, and a failure goes to ErrorActionRunnable.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.BanClientResponse;

class BanClientResponseListener implements ResponseCallback {

	final FleetTab activity;

	BanClientResponseListener(FleetTab activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object responseData) {
		// The cast assumes the request was registered with BanClientResponse as its response type;
		// any other object throws ClassCastException.
		BanClientResponse response = (BanClientResponse) responseData;
		handleBanResponse(response);
	}

	public void handleBanResponse(BanClientResponse response) {
		activity.activity.runOnUiThread(new BanClientStatusUiRunnable(this, response));
	}

	@Override
	public void onError(ErrorResponse response) {
		activity.activity.runOnUiThread(new ErrorActionRunnable(this, response));
	}

}
