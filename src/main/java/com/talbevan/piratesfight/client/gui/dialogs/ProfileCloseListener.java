/*
 * Handles the close button by hiding the profile overlay directly, since Android click callbacks
 * already run on the UI thread.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import android.view.View;

class ProfileCloseListener implements View.OnClickListener {

    final UserProfileView profile;

    ProfileCloseListener(UserProfileView userProfileView) {
        this.profile = userProfileView;
    }

    @Override
    public void onClick(View v) {
        profile.profileView.setVisibility(View.GONE);
    }
}
