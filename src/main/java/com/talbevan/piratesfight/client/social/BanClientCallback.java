/*
 * Receives the server's reply to a ban request made from RatingFragment and moves its handling
 * onto the UI thread through the owner's activity: a reply is wrapped in BanClientResultRunnable
 * and an error in BanClientErrorRunnable.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.BanClientResponse;

class BanClientCallback implements ResponseCallback {
    final RatingFragment owner;

    BanClientCallback(RatingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        // The cast throws ClassCastException if the reply is not a BanClientResponse.
        handleBanClientResponse((BanClientResponse)response);
    }

    public void handleBanClientResponse(BanClientResponse response) {
        owner.activity.runOnUiThread(new BanClientResultRunnable(this, response));
    }

    @Override
    public void onError(final ErrorResponse error) {
        owner.activity.runOnUiThread(new BanClientErrorRunnable(this, error));
    }
}
