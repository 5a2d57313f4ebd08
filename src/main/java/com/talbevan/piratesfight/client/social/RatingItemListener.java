/*
 * Connects the paging list adapter to the rating fragment. Each page callback marks the tab of the
 * current rating type as loading and then asks the fragment for ratings. Taps on a row's user view
 * open that player's profile.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

import com.talbevan.paging.AbstractListAdapter;
import com.talbevan.paging.PagingCallback;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.friends.RatingUnit.RatingItem;
import com.talbevan.piratesfight.client.bean.friends.RatingUtils;

class RatingItemListener implements PagingCallback {
    final RatingFragment fragment;

    RatingItemListener(RatingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageRequested(AbstractListAdapter view, int page) {
        // Only the tab of the active rating type is tagged. The three tab listeners check that tag
        // to block switching while a load is running.
        switch (RatingUtils.getCurrentRatingType()) {
            case RATING_TOP10:
                this.fragment.ratingTop10Button.setTag("loading");
                break;
            case RATING_MY_POSITION:
                this.fragment.ratingMyPositionButton.setTag("loading");
                break;
            case RATING_FRIENDS:
                this.fragment.ratingFriendsButton.setTag("loading");
                break;
        }
        // A count of 0 requests one page. onLoadPage passes false for the last
        // argument, and the other requests pass true.
        this.fragment.requestRating(page, 0, true);
    }

    @Override
    public void onPageRangeRequested(AbstractListAdapter view, int page, int count) {
        switch (RatingUtils.getCurrentRatingType()) {
            case RATING_TOP10:
                this.fragment.ratingTop10Button.setTag("loading");
                break;
            case RATING_MY_POSITION:
                this.fragment.ratingMyPositionButton.setTag("loading");
                break;
            case RATING_FRIENDS:
                this.fragment.ratingFriendsButton.setTag("loading");
                break;
        }
        // Unlike onPageRequested, this passes the adapter's count through unchanged instead of 0.
        this.fragment.requestRating(page, count, true);
    }

    @Override
    public void onLoadPage(AbstractListAdapter view, int page) {
        switch (RatingUtils.getCurrentRatingType()) {
            case RATING_TOP10:
                this.fragment.ratingTop10Button.setTag("loading");
                break;
            case RATING_MY_POSITION:
                this.fragment.ratingMyPositionButton.setTag("loading");
                break;
            case RATING_FRIENDS:
                this.fragment.ratingFriendsButton.setTag("loading");
                break;
        }
        this.fragment.requestRating(page, 0, false);
    }

    @Override
    public void onItemClick(Object item, View v) {
        RatingItem piratesItem = (RatingItem) item;
        // Only a tap on the user view inside a row opens a profile, and taps anywhere else are
        // ignored.
        if (v.getId() == R.id.user_in_rating) {
            // The flag is set before showProfile is called, so it is already true when the profile
            // request starts.
            this.fragment.returnToRating = true;
            this.fragment.showProfile(piratesItem.getClientID());
        }
    }

    /**
     * Long presses are ignored.
     */
    @Override
    public void onItemLongClick(Object item, View v) {
    }
}
