package com.talbevan.piratesfight.client.social;

import android.view.View;

/**
 * Attached to the ban view. A click requests the viewed profile again by id.
 */
class ModeratorClickListener implements View.OnClickListener {
    final ProfileUiUpdate parent;

    ModeratorClickListener(ProfileUiUpdate parent) {
        this.parent=parent;
    }

    @Override
    public void onClick(View view) {
        parent.holder.fragment.requestProfile(parent.response.getId());
    }
}
