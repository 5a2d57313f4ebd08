/*
 * Routes message code 0 to FightDialogHelper.tickTimer to drive the auto-fight countdown; any
 * other code goes to the default Handler handling.
 */
package com.talbevan.piratesfight.client;

import android.os.Handler;
import android.os.Message;

class AutoFightHandler extends Handler {
	final FightDialogHelper outer;

	AutoFightHandler( FightDialogHelper outer ) {
		this.outer = outer;
	}

	@Override
	public void handleMessage( Message msg ) {
		switch( msg.what ) {
			case 0: {
				outer.tickTimer();
			}
			break;
			default:
				super.handleMessage( msg );
		}
	}
}
