/*
 * On click, stores the shown player's id as the profile's pending user id, where takePendingUserId
 * later reads and clears it. The player is fixed when showPlayer attaches this listener.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import android.view.View;

import com.talbevan.piratesfight.client.bean.game.PlayerInfo;

class InviteClickListener implements View.OnClickListener {

    final UserProfileView profile;
    final PlayerInfo player;

    InviteClickListener(UserProfileView profileView, PlayerInfo player) {
        this.profile = profileView;
        this.player = player;


    }

    @Override
    public void onClick(View v) {
        profile.setPendingUserId(player.getId());
    }
}
