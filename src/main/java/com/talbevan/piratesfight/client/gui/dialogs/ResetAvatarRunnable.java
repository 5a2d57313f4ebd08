/*
 * Puts the default friends_avatar image back into the profile's avatar view;
 * UserProfileView.resetAvatar posts this runnable to the UI thread.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.R;

class ResetAvatarRunnable implements Runnable {

    final UserProfileView profile;

    ResetAvatarRunnable(UserProfileView p) {
        this.profile = p;
    }

    @Override
    public void run() {
        profile.avatar.setImageDrawable(SoftResources.get(R.drawable.friends_avatar));
    }
}
