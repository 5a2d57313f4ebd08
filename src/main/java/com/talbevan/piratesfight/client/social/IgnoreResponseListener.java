/*
 * Callback for one ignore request; it keeps the IgnoreItem that was sent so the result can be
 * applied to it. A response is posted to the UI thread as an IgnoreListUpdater, and an error as an
 * IgnoreErrorRunnable.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.IgnoreItem;
import com.talbevan.piratesfight.client.bean.client.IgnoreResponse;

class IgnoreResponseListener implements ResponseCallback {
    final TreeTabBase owner;
    /**
     * Read by IgnoreListUpdater to add this entry to, or remove it from, the cached ignore list.
     */
    final IgnoreItem item;

    IgnoreResponseListener(TreeTabBase owner, IgnoreItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((IgnoreResponse) response);
    }

    public void handleResponse(IgnoreResponse ignoreResponse) {
        owner.activity.runOnUiThread(new IgnoreListUpdater(this, ignoreResponse));
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        owner.activity.runOnUiThread(new IgnoreErrorRunnable(this, errorResponse));
    }
}
