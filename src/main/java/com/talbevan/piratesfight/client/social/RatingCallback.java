/*
 * Handles the reply to a rating request. Success runs RatingUpdateTask and failure runs
 * RatingErrorTask, both on the owner's UI thread.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.friends.RatingResponse;
import com.talbevan.piratesfight.client.bean.friends.RatingType;
import com.talbevan.piratesfight.client.bean.friends.RatingUtils;

class RatingCallback implements ResponseCallback {

    final RatingFragment owner;
    /**
     * This flag is passed on to owner.updateRatingList once the reply is applied.
     */
    final boolean refresh;
    /**
     * The type the request asked for, taken when requestRating makes this callback.
     */
    final RatingType type = RatingUtils.getCurrentRatingType();

    RatingCallback(RatingFragment owner, boolean refresh){
        this.owner = owner;
        this.refresh = refresh;
    }

    @Override
    public void onResponse(Object result) {
        handleRatingResponse((RatingResponse) result);
    }

    public void handleRatingResponse(RatingResponse response) {
        owner.activity.runOnUiThread(new RatingUpdateTask(this, response));
    }

    @Override
    public void onError(ErrorResponse error) {
        owner.activity.runOnUiThread(new RatingErrorTask(this, error));
    }
}
