/*
 * Opens the remove-member dialog with the viewed player's id and login; it is attached when the
 * profile says the player is in a fleet.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

class FleetLeaveClickListener implements View.OnClickListener {
    final ProfileUiUpdate parent;

    FleetLeaveClickListener(ProfileUiUpdate parent) {
        this.parent=parent;
    }

    @Override
    public void onClick(View view) {
        parent.holder.fragment.showRemoveMemberDialog(parent.response.getId(), parent.response.getLogin());
    }
}
