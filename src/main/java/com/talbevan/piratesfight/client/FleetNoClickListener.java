/*
 * Handles the No button of the fleet dialog: it hides the activity's progress indicator and
 * dismisses the dialog, logging rather than rethrowing if dismissal fails.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.logger.Logger;

class FleetNoClickListener implements View.OnClickListener {
	final FightDialogHelper fleetHelper;
	final TabsMainActivity activity;
	final Dialog dialog;

	FleetNoClickListener( FightDialogHelper fleetHelper, TabsMainActivity r, Dialog dialog ) {
		this.fleetHelper = fleetHelper;
		this.activity = r;
		this.dialog = dialog;
	}

	@Override
	public void onClick( View v ) {
		activity.setProgressVisible( false );
		try {
			// The isShowing check avoids dismissing a dialog that is already closed.
			if( dialog.isShowing() )
				dialog.dismiss();
		} catch( Exception e ) {
			Logger.error( "### dialog.dismiss()", e.getMessage() );
		}
	}
}
