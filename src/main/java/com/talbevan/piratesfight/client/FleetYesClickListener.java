/*
 * Handles the Yes button of the fleet dialog: it shows progress, opens the battle tab and
 * dismisses the dialog, logging any dismissal failure.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.logger.Logger;

class FleetYesClickListener implements View.OnClickListener {
	final FightDialogHelper fleetHelper;
	final TabsMainActivity activity;
	final Dialog dialog;

	FleetYesClickListener( FightDialogHelper fleetHelper, TabsMainActivity r, Dialog dialog ) {
		this.fleetHelper = fleetHelper;
		this.activity = r;
		this.dialog = dialog;
	}

	@Override
	public void onClick( View v ) {
		// Disabling the button first keeps a second tap from opening the battle tab again before
		// the dialog closes.
		v.setEnabled( false );
		activity.setProgressVisible( true );
		activity.openBattleTab( true, true );
		try {
			if( dialog.isShowing() )
				dialog.dismiss();
		} catch( Exception e ) {
			Logger.error( "### dialog.dismiss()", e.getMessage() );
		}
	}
}
