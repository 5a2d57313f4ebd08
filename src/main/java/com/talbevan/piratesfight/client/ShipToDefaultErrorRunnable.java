/*
 * Reports a failed set-default-ship request on the UI thread. It shows the server message as a
 * notification, runs the shared error action, and hides the progress indicator.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class ShipToDefaultErrorRunnable implements Runnable {
	final ShipToDefaultCallback callback;
	final ErrorResponse error;

	ShipToDefaultErrorRunnable( ShipToDefaultCallback callback, ErrorResponse error ) {
		this.callback = callback;
		this.error = error;
	}

	@Override
	public void run() {
		PiratesFightApp.getInstance().showNotification( callback.activity, error.getMessage() );
		// Passes the error to ClientUtils.onErrorAction with the activity, after the notification
		// is shown.
		ClientUtils.onErrorAction( error, callback.activity );
		if( callback.activity instanceof TabsMainActivity ) {
			callback.activity.setProgressVisible( false );
		}
	}
}
