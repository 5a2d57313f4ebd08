/*
 * Runs on the UI thread after a failed ban request and passes the error response, together with
 * the owning callback's activity, to ClientUtils.onErrorAction.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class BanErrorRunnable implements Runnable {
	
	final BanClientCallback parent;
	final ErrorResponse response;
	
	BanErrorRunnable(BanClientCallback parent,
			ErrorResponse response) {
		this.parent = parent;
		this.response = response;
	}

	@Override
	public void run() {
		ClientUtils.onErrorAction(response, parent.activity);
	}
	
}
