/*
 * Click handler for a member's name. Like the avatar and kick listeners, it opens the screen's
 * remove-member dialog for this member's client id and login.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

import com.talbevan.piratesfight.client.bean.fleet.FleetMember;

class FleetMemberNameClickListener implements View.OnClickListener {
	
	final FleetTab screen;
	final FleetMember member;

	FleetMemberNameClickListener(FleetTab screen, FleetMember member) {
		this.screen = screen;
		this.member = member;
	}

	@Override
	public void onClick(View v) {
		screen.showRemoveMemberDialog(member.getClientID(),
				member.getClientLogin());		
	}

}
