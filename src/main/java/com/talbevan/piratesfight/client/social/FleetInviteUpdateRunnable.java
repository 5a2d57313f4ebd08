/*
 * Syncs the invite-friends checkbox with the server's answer. Both the image and the selected
 * state follow isInviteFriends, so the next touch on the box toggles from the confirmed value.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.fleet.FleetActionResponse;

class FleetInviteUpdateRunnable implements Runnable {

    FleetInviteUpdateRunnable(FleetActionCallback3 callback, FleetActionResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        callback.fragment.inviteFriendsCheck.setImageDrawable(SoftResources.get(response.isInviteFriends() ? R.drawable.save_selected : R.drawable.save_unselected));
        callback.fragment.inviteFriendsCheck.setSelected(response.isInviteFriends());
    }

    final FleetActionCallback3 callback;
    final FleetActionResponse response;

}
