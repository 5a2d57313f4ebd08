/*
 * Opens the fleet invite dialog for the viewed player's id; it is attached when the profile says
 * the player is not in a fleet.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

class FleetInviteClickListener implements View.OnClickListener {
    final ProfileUiUpdate parent;

    FleetInviteClickListener(ProfileUiUpdate parent) {
        this.parent=parent;
    }

    @Override
    public void onClick(View view) {
        parent.holder.fragment.showInviteDialog(parent.response.getId());
    }
}
