/*
 * On click, opens the screen's kick-member dialog for the shown profile, passing both its id and
 * login from the ProfileShowTask's response.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

class FriendSecondaryClickListener implements View.OnClickListener {

	final ProfileShowTask holder;

	FriendSecondaryClickListener(ProfileShowTask holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		holder.callback.screen.showKickMemberDialog(holder.response.getId(),
				holder.response.getLogin());
	}

}
