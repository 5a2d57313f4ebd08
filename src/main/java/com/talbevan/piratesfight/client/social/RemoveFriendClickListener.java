/*
 * Click handler in a friend dialog that closes the dialog, then asks the fleet tab to remove that
 * friend for the current user.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.bean.friends.Friend;
import com.talbevan.piratesfight.client.logger.Logger;

class RemoveFriendClickListener implements View.OnClickListener {

    final FleetTab fragment;
    final Dialog dialog;
    final Friend.FriendUnit friend;

    RemoveFriendClickListener(FleetTab fleetFragment, Dialog dialog, Friend.FriendUnit friend) {
        this.fragment = fleetFragment;
        this.dialog = dialog;
        this.friend = friend;
    }

    @Override
    public void onClick(View v) {
        // A dismiss failure is logged and swallowed, so the removal below still runs.
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            Logger.error("### dialog.dismiss()", e.getMessage());
        }
        fragment.removeFriend(fragment.app.getUserId(), friend.getFriendId());
    }
}
