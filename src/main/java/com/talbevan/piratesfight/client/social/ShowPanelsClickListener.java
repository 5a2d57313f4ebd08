/*
 * Makes the social wrapper and the social friends wrapper visible when a view is clicked, then has
 * the owner show the friends panel.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

class ShowPanelsClickListener implements View.OnClickListener {

    final RatingFragment owner;

    ShowPanelsClickListener(RatingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.socialWrapper.setVisibility(View.VISIBLE);
        owner.socialFriendsWrapper.setVisibility(View.VISIBLE);
        owner.showFriends();
    }
}
