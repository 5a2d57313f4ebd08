/*
 * Switches the friends panel to the player's own friends list. It marks that tab selected, clears
 * the search box and the shared friends container, sets the request type, then asks the fragment
 * to load the list.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

import com.talbevan.piratesfight.client.bean.friends.FriendsRequestType;
import com.talbevan.piratesfight.client.bean.friends.FriendsUtils;

class MyFriendsTabClickListener implements View.OnClickListener {
    final RatingFragment fragment;

    MyFriendsTabClickListener(RatingFragment parent) {
        fragment=parent;
    }

    @Override
    public void onClick(View view){
        // Ignored when the tab is already selected or while another tab's tag marks a load in
        // progress.
        if (!fragment.myFriendsButton.isSelected() && fragment.requestFriendButton.getTag()==null && fragment.ignoreListButton.getTag()==null && fragment.findFriendsButton.getTag()==null) {
            fragment.myFriendsButton.setTag("loading");
            fragment.friendsSearchEdit.setText(null);
            fragment.myFriendsButton.setSelected(true);
            fragment.requestFriendButton.setSelected(false);
            fragment.ignoreListButton.setSelected(false);
            fragment.friendsRequestType = FriendsRequestType.GET_FRIENDS_MY;
            FriendsUtils.setFriendsContainer(null);
            fragment.showFriendsList();
        }
    }
}
