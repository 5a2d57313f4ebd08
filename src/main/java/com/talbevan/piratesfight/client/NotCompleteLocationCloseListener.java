/*
 * Handles the close button of the not-complete-location dialog by hiding progress and dismissing
 * the dialog, with any dismissal failure only logged.
 */
package com.talbevan.piratesfight.client;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.logger.Logger;

class NotCompleteLocationCloseListener implements View.OnClickListener {
	final FightDialogHelper helper;
	final Activity activity;
	final Dialog dialog;

	NotCompleteLocationCloseListener( FightDialogHelper helper, Activity activity, Dialog dialog ) {
		this.helper = helper;
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick( View v ) {
		Activity a = activity;
		// Only a TabsMainActivity has the progress indicator hidden; other activities just get the
		// dialog dismissed.
		if( a instanceof TabsMainActivity ) {
			TabsMainActivity r = (TabsMainActivity)a;
			r.setProgressVisible( false );
		}
		try {
			if( dialog.isShowing() )
				dialog.dismiss();
		} catch( Exception e ) {
			Logger.error( "### dialog.dismiss()", e.getMessage() );
		}
	}
}
