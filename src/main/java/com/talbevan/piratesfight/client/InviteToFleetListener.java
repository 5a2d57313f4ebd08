/*
 * On click, asks the profile activity to show the fleet invite dialog for the id of the profile on
 * screen.
 */
package com.talbevan.piratesfight.client;

import android.view.View;

class InviteToFleetListener implements View.OnClickListener {

	final ProfileDisplayTask profileTask;

	InviteToFleetListener(ProfileDisplayTask profileTask) {
		super();
		this.profileTask = profileTask;
	}

	public void onClick(View v) {
		profileTask.owner.activity.showInviteDialog(profileTask.profile.getId());
	}
}
