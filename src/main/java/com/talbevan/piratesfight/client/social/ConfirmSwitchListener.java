/*
 * Handles the yes button of the reset confirmation dialog by restoring default settings.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.PiratesFightApp;

class ConfirmSwitchListener implements View.OnClickListener {
	final SwitchDefaultSettingsListener owner;
	final Dialog dialog;

	ConfirmSwitchListener(SwitchDefaultSettingsListener owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Order matters: settings are reset and defaults applied before the views are rebound, so
		// the views show the new values, and the dialog closes last.
		owner.fragment.resetSettings();
		PiratesFightApp.getInstance().applyPreferenceDefaults(owner.fragment.serverConnection, owner.fragment.activity, false, null);
		owner.fragment.bindSettingsViews();
		dialog.dismiss();
	}

}
