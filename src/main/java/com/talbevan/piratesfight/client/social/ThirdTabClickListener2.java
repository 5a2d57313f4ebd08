/*
 * Switches the friends panel to the ignore list. It marks that tab selected, clears the search box
 * and asks the fragment to show the list. It does nothing when the tab is already selected or
 * while another tab's tag marks a load in progress.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

class ThirdTabClickListener2 implements View.OnClickListener {
    final RatingFragment fragment;

    ThirdTabClickListener2(RatingFragment parent) {
        fragment=parent;
    }

    @Override
    public void onClick(View view) {
        if (!fragment.ignoreListButton.isSelected() && fragment.requestFriendButton.getTag()==null && fragment.myFriendsButton.getTag()==null && fragment.findFriendsButton.getTag()==null) {
            fragment.ignoreListButton.setTag("loading");
            fragment.friendsSearchEdit.setText(null);
            fragment.requestFriendButton.setSelected(false);
            fragment.myFriendsButton.setSelected(false);
            fragment.ignoreListButton.setSelected(true);
            fragment.showIgnoreList();
        }
    }
}
