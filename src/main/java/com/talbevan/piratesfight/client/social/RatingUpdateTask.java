/*
 * Applies a rating reply on the UI thread. It stores the ratings in the shared store for the
 * requested type and clears that type's button tag. For friends and my-position it may also reset
 * the rating view from the reply's total and position, and finally it rebuilds the list through
 * owner.updateRatingList.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.bean.friends.RatingResponse;
import com.talbevan.piratesfight.client.bean.friends.RatingUtils;

class RatingUpdateTask implements Runnable {

    final RatingCallback callback;
    final RatingResponse response;

    RatingUpdateTask(RatingCallback callback, RatingResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        // Stored under the type the request asked for. The list view is changed only while that
        // type is still selected; a reply for a type switched away from only ends its loading.
        boolean shown = callback.type == RatingUtils.getCurrentRatingType();
        switch (callback.type) {
            case RATING_TOP10:
                RatingUtils.setRatingsTop10(response.getRatings());
                callback.owner.ratingTop10Button.setTag(null);
                break;
            case RATING_FRIENDS:
                RatingUtils.setRatingsFriends(response.getRatings());
                // A non-null total becomes the view's prepended count. A non-null position clears
                // the view and sets the remaining item count to it, so a position of 57 sets 57
                // before the list is rebuilt. When either value is null, its step is skipped.
                if (shown && response.getTotalCount() != null)
                    callback.owner.ratingView.setPrependedCount(response.getTotalCount());
                if (shown && response.getPosition() != null) {
                    callback.owner.ratingView.clearItems();
                    callback.owner.ratingView.setRemainingItems(response.getPosition());
                }
                callback.owner.ratingFriendsButton.setTag(null);
                break;
            case RATING_MY_POSITION:
                // These are the same steps as the friends case, applied to the my-position store
                // and its button.
                RatingUtils.setRatingsMyPosition(response.getRatings());
                if (shown && response.getTotalCount() != null) {
                    callback.owner.ratingView.setPrependedCount(response.getTotalCount());
                }
                if (shown && response.getPosition() != null) {
                    callback.owner.ratingView.clearItems();
                    callback.owner.ratingView.setRemainingItems(response.getPosition());
                }
                callback.owner.ratingMyPositionButton.setTag(null);
                break;
        }
        // refresh is the flag the callback was created with.
        if (shown)
            callback.owner.updateRatingList(callback.refresh);
    }
}
