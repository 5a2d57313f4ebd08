/*
 * Toggles whether friends may invite the player. On a released touch, the checkbox image and its
 * selected state flip together and the new value is sent through the fragment.
 */
package com.talbevan.piratesfight.client.social;

import android.view.MotionEvent;
import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.R;

class InviteFriendsTouchListener implements View.OnTouchListener {

    InviteFriendsTouchListener(ProfileTab fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_UP:
                // The view's selected state holds this setting, not a fragment flag.
                // FleetInviteUpdateRunnable later overwrites that state with the server's answer.
                if(fragment.inviteFriendsCheck.isSelected()){
                    fragment.inviteFriendsCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
                    fragment.inviteFriendsCheck.setSelected(false);
                    fragment.sendInviteFriends(false);
                }else{
                    fragment.inviteFriendsCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
                    fragment.inviteFriendsCheck.setSelected(true);
                    fragment.sendInviteFriends(true);
                }
                break;
        }
        return true;
    }

    final ProfileTab fragment;

}
