package com.talbevan.piratesfight.client.social;

import android.view.View;

/**
 * Attached to the ban view. A click opens the moderator ban dialog for the viewed player.
 */
class ModeratorClickListener implements View.OnClickListener {
    final ProfileUiUpdate parent;

    ModeratorClickListener(ProfileUiUpdate parent) {
        this.parent=parent;
    }

    @Override
    public void onClick(View view) {
        parent.holder.fragment.showBanDialog(parent.response.getId());
    }
}
