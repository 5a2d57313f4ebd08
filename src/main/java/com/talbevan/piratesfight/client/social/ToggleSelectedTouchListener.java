/*
 * Touch handler that toggles the invite-friends option when the finger lifts. The box's own
 * selected state holds the option, and the new value is sent through
 * MainTabView.sendInviteFriends.
 */
package com.talbevan.piratesfight.client.social;

import android.view.MotionEvent;
import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.R;

class ToggleSelectedTouchListener implements View.OnTouchListener {
    final MainTabView mainTabView;

    ToggleSelectedTouchListener(MainTabView mainTabView) {
        this.mainTabView = mainTabView;
    }

    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // A selected box becomes unselected and sends false. The break skips the lines
                // below, which handle the opposite case by selecting the box and sending true.
                if (mainTabView.inviteFriendsBox.isSelected()) {
                    mainTabView.inviteFriendsBox.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
                    mainTabView.inviteFriendsBox.setSelected(false);
                    mainTabView.sendInviteFriends(false);
                    break;
                }
                mainTabView.inviteFriendsBox.setImageDrawable(SoftResources.get(R.drawable.save_selected));
                mainTabView.inviteFriendsBox.setSelected(true);
                mainTabView.sendInviteFriends(true);
                break;
        }
        // Returning true for each event keeps ACTION_UP delivered to this listener.
        return true;
    }
}
