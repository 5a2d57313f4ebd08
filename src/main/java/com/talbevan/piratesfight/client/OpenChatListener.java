/*
 * On click, opens the activity's ignore dialog, passing the id and login of the profile on screen.
 */
package com.talbevan.piratesfight.client;

import android.view.View;

class OpenChatListener implements View.OnClickListener {

	final ProfileDisplayTask profileTask;

	OpenChatListener(ProfileDisplayTask profileTask) {
		super();
		this.profileTask = profileTask;
	}

	public void onClick(View v) {
		profileTask.owner.activity.showIgnoreDialog(profileTask.profile.getId(),
				profileTask.profile.getLogin());
	}
}
