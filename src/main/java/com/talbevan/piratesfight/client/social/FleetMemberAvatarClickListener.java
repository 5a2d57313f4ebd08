/*
 * Click handler for a member's avatar. It opens the screen's remove-member dialog with that
 * member's client id and login, both read from the member at click time.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

import com.talbevan.piratesfight.client.bean.fleet.FleetMember;

class FleetMemberAvatarClickListener implements View.OnClickListener {

	final FleetTab screen;
	final FleetMember member;

	FleetMemberAvatarClickListener(FleetTab screen,
			FleetMember member) {
		this.screen = screen;
		this.member = member;
	}

	@Override
	public void onClick(View v) {
		screen.showRemoveMemberDialog(member.getClientID(),
				member.getClientLogin());	
	}

}
