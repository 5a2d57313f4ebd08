/*
 * Builds and shows a confirmation dialog for adding the clicked player as a friend, with the
 * player's name in its title. The close and no buttons only dismiss the dialog. The yes button
 * asks the host profile view to send the friend request and then dismisses it. Each button
 * listener gets this listener as its owner, which is how the yes handler reaches the host and its
 * user ids.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.game.PlayerInfo;

class AddFriendClickListener implements View.OnClickListener {

    final UserProfileView host;
    final PlayerInfo player;

    AddFriendClickListener(final UserProfileView host, final PlayerInfo player) {
        this.host = host;
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        // A new dialog is built on every click, so repeated clicks create separate dialogs.
        final Dialog confirmInvite = new Dialog(host.activity, R.style.MyDialog);
        confirmInvite.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirmInvite.setContentView(R.layout.confirm_dialog);
        confirmInvite.findViewById(R.id.close).setOnClickListener(new CloseDialogListener(this, confirmInvite));
        final TextView title = (TextView) confirmInvite.findViewById(R.id.title);
        // The addFriend string is a format string that takes the player's name as its argument.
        title.setText(host.activity.getResources().getString(R.string.addFriend, player.getName()));
        confirmInvite.findViewById(R.id.yes).setOnClickListener(new ConfirmInviteListener(this, confirmInvite));
        confirmInvite.findViewById(R.id.no).setOnClickListener(new CancelInviteListener(this, confirmInvite));

        // If the activity is finishing, the dialog is built but never shown.
        if (!host.activity.isFinishing()) {
            confirmInvite.show();
        }
    }
}
