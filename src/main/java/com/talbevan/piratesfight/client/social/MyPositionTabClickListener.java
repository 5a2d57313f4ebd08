/*
 * Switches the rating list to the player's own ranking position when that tab is clicked, and sets
 * the selection state of all three rating tabs to match.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.friends.RatingType;
import com.talbevan.piratesfight.client.bean.friends.RatingUtils;

class MyPositionTabClickListener implements View.OnClickListener {
    final RatingFragment fragment;

    MyPositionTabClickListener(RatingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The click is ignored if this tab is already selected or if the Top 10 or friends tab
        // carries a tag, which marks a request still in flight.
        if (!(this.fragment.ratingMyPositionButton.isSelected() || this.fragment.ratingTop10Button.getTag() != null || this.fragment.ratingFriendsButton.getTag() != null)) {
            // The tag is set before the reload so that the other tab listeners refuse clicks while
            // this load runs.
            this.fragment.ratingMyPositionButton.setTag("loading");
            RatingUtils.setCurrentRatingType(RatingType.RATING_MY_POSITION);
            this.fragment.ratingView.clearItems();
            this.fragment.ratingView.initialize(this.fragment.activity, this.fragment.ratingLayout, R.string.empty);
            this.fragment.ratingTop10Button.setSelected(false);
            this.fragment.ratingMyPositionButton.setSelected(true);
            this.fragment.ratingFriendsButton.setSelected(false);
        }
    }
}
