/*
 * On click, opens the activity's ban-user dialog for the id of the profile on screen.
 */
package com.talbevan.piratesfight.client;

import android.view.View;

class ModerateUserListener implements View.OnClickListener {
	final ProfileDisplayTask profileTask;

	ModerateUserListener(ProfileDisplayTask profileTask) {
		super();
		this.profileTask = profileTask;
	}

	public void onClick(View v) {
		profileTask.owner.activity.showBanUserDialog(profileTask.profile.getId());
	}
}
