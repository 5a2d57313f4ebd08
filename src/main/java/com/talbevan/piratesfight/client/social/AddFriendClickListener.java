/*
 * Click handler for the profile friend button when the viewed player is not yet a friend. It
 * builds a friend entry from the loaded profile's login and id, sets the fragment's request type
 * to friend search, then opens the add-friend dialog.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

import com.talbevan.piratesfight.client.bean.friends.Friend;
import com.talbevan.piratesfight.client.bean.friends.FriendsRequestType;

class AddFriendClickListener implements View.OnClickListener {
    final ProfileUiUpdate parent;

    AddFriendClickListener(ProfileUiUpdate parent) {
        this.parent=parent;
    }

    @Override
    public void onClick(View view) {
        Friend.FriendUnit friend=new Friend.FriendUnit();
        friend.setFriendsLogin(parent.response.getLogin());
        friend.setFriendId(parent.response.getId());
        parent.holder.fragment.friendsRequestType = FriendsRequestType.SEARCH_FRIENDS;
        parent.holder.fragment.showAddFriendDialog(friend);
    }
}
