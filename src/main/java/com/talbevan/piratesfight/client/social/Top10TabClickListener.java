/*
 * Switches the rating list back to the Top 10 ranking when that tab is clicked. The click is
 * refused while this tab is already selected or while another tab carries a loading tag.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

class Top10TabClickListener implements View.OnClickListener {
    final RatingFragment fragment;

    Top10TabClickListener(RatingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!(this.fragment.ratingTop10Button.isSelected() || this.fragment.ratingMyPositionButton.getTag() != null || this.fragment.ratingFriendsButton.getTag() != null)) {
            this.fragment.ratingTop10Button.setTag("loading");
            // Unlike the other tabs, the reload is left to the fragment's showRating.
            this.fragment.showRating();
            this.fragment.ratingTop10Button.setSelected(true);
            this.fragment.ratingMyPositionButton.setSelected(false);
            this.fragment.ratingFriendsButton.setSelected(false);
        }
    }
}
