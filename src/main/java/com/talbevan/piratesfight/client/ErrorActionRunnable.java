/*
 * Runs on the UI thread and passes an error response to ClientUtils.onErrorAction, using the
 * activity held by the ThemeStateListener that created it.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class ErrorActionRunnable implements Runnable {
	final ErrorResponse response;
	final ThemeStateListener holder;
	
	ErrorActionRunnable(ThemeStateListener holder,
			ErrorResponse response) {
		this.holder = holder;
		this.response = response;
	}

	@Override
	public void run() {
		ClientUtils.onErrorAction(response, holder.activity);
	}
}
