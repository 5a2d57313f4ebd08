/*
 * Receives the enter-game result of the block-ship request sent from the not-complete-location
 * dialog, and posts both success and error handling to that listener's activity UI thread.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.game.EnterGameResponse;

class BlockShipEnterCallback implements ResponseCallback {
	final NotCompleteLocationYesListener listener;

	BlockShipEnterCallback( NotCompleteLocationYesListener requestCallback ) {
		this.listener = requestCallback;
	}

	@Override
	public void onResponse( Object response ) {
		// The cast holds because the request task was built with EnterGameResponse.class as its
		// response type.
		handleEnterGameResponse( (EnterGameResponse)response );
	}

	public void handleEnterGameResponse( final EnterGameResponse response ) {
		// The listener's activity supplies the UI thread, so this callback needs no Activity of
		// its own.
		listener.activity.runOnUiThread( new EnterGameRunnable( this, response ) );
	}

	@Override
	public void onError( ErrorResponse response ) {
		listener.activity.runOnUiThread( new ErrorResponseRunnable( this, response ) );
	}
}
