/*
 * Receives the server's answer to a ship flag change and posts FlagDataUpdater to the UI thread,
 * which sets both flag fields. A response of another type throws ClassCastException, and an error
 * does nothing.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.SetFlagResponse;

class ShipFlagCallback implements ResponseCallback {
	final ShipFlagClickListener listener;

	ShipFlagCallback(ShipFlagClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onResponse(Object response) {
		showFlagResult((SetFlagResponse) response);
	}

	public void showFlagResult(SetFlagResponse response) {
		listener.fragment.activity.runOnUiThread(new FlagDataUpdater(this));
	}

	@Override
	public void onError(ErrorResponse response) {
	}
}
