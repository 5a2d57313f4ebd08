/*
 * Response callback for saving one ignore item. It keeps the item so the success step can update
 * the stored ignore list. Success posts IgnoreUpdatedRunnable with the response, and an error
 * posts IgnoreErrorRunnable, both through runOnUiThread.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.IgnoreItem;
import com.talbevan.piratesfight.client.bean.client.IgnoreResponse;

class IgnoreListener implements ResponseCallback {

    final ForumActivity activity;
    final IgnoreItem item;

    IgnoreListener(ForumActivity activity, IgnoreItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onResponse(Object responseObject) {
        onIgnoreResponse((IgnoreResponse) responseObject);
    }

    public void onIgnoreResponse(IgnoreResponse response) {
        activity.runOnUiThread(new IgnoreUpdatedRunnable(this, response));
    }

    @Override
    public void onError(final ErrorResponse errorResponse) {
        activity.runOnUiThread(new IgnoreErrorRunnable(this, errorResponse));
    }
}
