/*
 * Handles Yes in the not-complete-location dialog. It disables the button, dismisses the dialog,
 * then sends a block-ship enter-game request to the main server, with BlockShipEnterCallback
 * handling the reply.
 */
package com.talbevan.piratesfight.client;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.bean.game.EnterGameRequest;
import com.talbevan.piratesfight.client.bean.game.EnterGameResponse;
import com.talbevan.piratesfight.client.logger.Logger;

class NotCompleteLocationYesListener implements View.OnClickListener {
	final FightDialogHelper helper;
	final Dialog dialog;
	final Activity activity;
	final long locationId;

	NotCompleteLocationYesListener( FightDialogHelper helper, Dialog dialog, Activity activity, long locationId ) {
		this.helper = helper;
		this.dialog = dialog;
		this.activity = activity;
		this.locationId = locationId;
	}

	@Override
	public void onClick( View v ) {
		// The button is disabled before anything else so a double tap cannot queue two enter-game
		// requests.
		v.setEnabled( false );
		EnterGameRequest request = new EnterGameRequest();
		request.setEnterBlockShip( true );
		// Location 0 combined with the block-ship flag matches the request built by
		// FightDialogHelper.enterBlockShip, but this one always goes to the main enterGameUrl.
		request.setLocationID( 0L );
		try {
			if( dialog.isShowing() )
				dialog.dismiss();
		} catch( Exception e ) {
			Logger.error( "### dialog.dismiss()", e.getMessage() );
		}
		RequestTask task = new RequestTask( ServerConnection.enterGameUrl, request, EnterGameResponse.class, new BlockShipEnterCallback
				( this ) );
		helper.serverConnection.enqueue( task );
	}
}
