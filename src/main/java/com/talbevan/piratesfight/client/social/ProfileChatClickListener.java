/*
 * Opens the send-message dialog addressed to the viewed player's id and login; ProfileUiUpdate
 * attaches it to the profile's ignore view.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

class ProfileChatClickListener implements View.OnClickListener {
    final ProfileUiUpdate parent;

    ProfileChatClickListener(ProfileUiUpdate parent) {
        this.parent=parent;
    }

    @Override
    public void onClick(View view) {
        parent.holder.fragment.showSendMessageDialog(parent.response.getId(), parent.response.getLogin());
    }
}
