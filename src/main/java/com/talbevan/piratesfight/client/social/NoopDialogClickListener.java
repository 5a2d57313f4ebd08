/*
 * Dialog button handler whose click does nothing, whichever button was pressed.
 */
package com.talbevan.piratesfight.client.social;

import android.content.DialogInterface;

class NoopDialogClickListener implements DialogInterface.OnClickListener {

	final ProfileTab owner;

	NoopDialogClickListener(ProfileTab owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
