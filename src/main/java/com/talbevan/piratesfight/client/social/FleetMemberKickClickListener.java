/*
 * Click handler for a member's kick control. It does exactly what the avatar and name listeners
 * do: it opens the remove-member dialog with the member's id and login.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

import com.talbevan.piratesfight.client.bean.fleet.FleetMember;

class FleetMemberKickClickListener implements View.OnClickListener {
	
	final FleetTab screen;
	final FleetMember member;

	FleetMemberKickClickListener(FleetTab screen, FleetMember member) {
		this.screen = screen;
		this.member = member;
	}

	@Override
	public void onClick(View v) {
		screen.showRemoveMemberDialog(member.getClientID(),
				member.getClientLogin());
	}

}
