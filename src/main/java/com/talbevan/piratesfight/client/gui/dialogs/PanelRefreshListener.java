/*
 * On click, opens the profile view's invite dialog for the user id the view currently holds.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import android.view.View;

class PanelRefreshListener implements View.OnClickListener {

    final UserProfileView host;

    PanelRefreshListener(UserProfileView view) {
        this.host = view;
    }

    @Override
    public void onClick(View view) {
        host.showInviteDialog(host.userId);
    }
}
