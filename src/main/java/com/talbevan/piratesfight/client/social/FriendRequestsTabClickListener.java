/*
 * Switches the friends panel to the incoming-requests tab. It marks the tab selected, clears the
 * search box and the shared friends container, sets the request type, then asks the fragment to
 * load the list.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

import com.talbevan.piratesfight.client.bean.friends.FriendsRequestType;
import com.talbevan.piratesfight.client.bean.friends.FriendsUtils;

class FriendRequestsTabClickListener implements View.OnClickListener {
    final RatingFragment fragment;

    FriendRequestsTabClickListener(RatingFragment parent) {
        fragment=parent;
    }

    @Override
    public void onClick(View view) {
        // This runs only when the tab is not already selected and no other tab has a tag; a tag is
        // set to "loading" before each load, so a second tap cannot start another load.
        if (!fragment.requestFriendButton.isSelected() && fragment.myFriendsButton.getTag()==null && fragment.ignoreListButton.getTag()==null && fragment.findFriendsButton.getTag()==null) {
            fragment.requestFriendButton.setTag("loading");
            fragment.friendsSearchEdit.setText(null);
            fragment.requestFriendButton.setSelected(true);
            fragment.myFriendsButton.setSelected(false);
            fragment.ignoreListButton.setSelected(false);
            fragment.friendsRequestType = FriendsRequestType.GET_FRIENDS_REQUESTS;
            FriendsUtils.setFriendsContainer(null);
            fragment.showFriendsList();
        }
    }
}
