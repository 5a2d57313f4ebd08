/*
 * Hides the profile overlay. UserProfileView.hide posts this runnable with runOnUiThread, so the
 * visibility change happens on the UI thread.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import android.view.View;

class HideProfileRunnable implements Runnable {

    final UserProfileView profile;

    HideProfileRunnable(UserProfileView userProfileView) {
        this.profile = userProfileView;
    }

    @Override
    public void run() {
        profile.profileView.setVisibility(View.GONE);
    }
}
