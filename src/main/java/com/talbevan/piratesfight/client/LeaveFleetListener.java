/*
 * On click, opens the activity's remove-member dialog, passing the id and login of the profile on
 * screen.
 */
package com.talbevan.piratesfight.client;

import android.view.View;

class LeaveFleetListener implements View.OnClickListener {

	final ProfileDisplayTask profileTask;

	LeaveFleetListener(ProfileDisplayTask profileTask) {
		super();
		this.profileTask = profileTask;
	}

	public void onClick(View v) {
		profileTask.owner.activity.showRemoveMemberDialog(profileTask.profile.getId(), profileTask.profile.getLogin());
	}
}
