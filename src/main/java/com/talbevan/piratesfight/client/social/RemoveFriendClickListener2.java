/*
 * Click handler for the profile friend button when the viewed player is already a friend. It
 * builds a friend entry from the profile's login and id, sets the request type to the player's own
 * friends, then opens the remove-friend dialog.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

import com.talbevan.piratesfight.client.bean.friends.Friend;
import com.talbevan.piratesfight.client.bean.friends.FriendsRequestType;

class RemoveFriendClickListener2 implements View.OnClickListener {
    final ProfileUiUpdate parent;

    RemoveFriendClickListener2(ProfileUiUpdate parent) {
        this.parent=parent;
    }

    @Override
    public void onClick(View view) {
        Friend.FriendUnit friendIg=new Friend.FriendUnit();
        friendIg.setFriendsLogin(parent.response.getLogin());
        friendIg.setFriendId(parent.response.getId());
        parent.holder.fragment.friendsRequestType = FriendsRequestType.GET_FRIENDS_MY;
        parent.holder.fragment.showRemoveFriendDialog(friendIg);
    }
}
