/*
 * Puts a list of rating entries into the owner's rating view on the UI thread, according to the
 * rating type currently selected. The top-10 list replaces the view's contents and uses its own
 * size as the total. Friends and my-position lists keep the view's existing total, and are
 * prepended when append is true and appended otherwise.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.bean.friends.RatingUtils;

import java.util.List;

class RatingListUpdateTask implements Runnable {

    final RatingFragment owner;
    final boolean append;
    final List ratings;

    RatingListUpdateTask(RatingFragment owner, boolean append, List ratings) {
        this.owner = owner;
        this.append = append;
        this.ratings = ratings;
    }

    @Override
    public void run() {
        // Any type not listed here leaves the view unchanged.
        switch (RatingUtils.getCurrentRatingType()) {
            case RATING_TOP10:
                owner.ratingView.clearItems();
                owner.ratingView.appendItems(ratings.size(), ratings);
                break;
            case RATING_FRIENDS:
            case RATING_MY_POSITION:
                if (append) {
                    owner.ratingView.prependItems(owner.ratingView.getTotalCount(), ratings);
                } else {
                    owner.ratingView.appendItems(owner.ratingView.getTotalCount(), ratings);
                }
                break;
        }
    }
}
