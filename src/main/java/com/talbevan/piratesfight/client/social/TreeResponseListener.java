/*
 * Callback for a progress action request that carries the action and tree ID TreeResponseRunnable2
 * needs to interpret the reply. Responses go to TreeResponseRunnable2 and errors to
 * TreeErrorRunnable2. Both are posted on the activity's UI thread so they can change views.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.progress.ProgressAction;
import com.talbevan.piratesfight.client.bean.progress.ProgressActionResponse;

class TreeResponseListener implements ResponseCallback<ProgressActionResponse> {
    final ShipMarketFragment owner;
    final ProgressAction action;
    final long treeId;

    TreeResponseListener(ShipMarketFragment owner, ProgressAction action, long treeId) {
        this.owner = owner;
        this.action = action;
        this.treeId = treeId;
    }

    @Override
    public void onResponse(ProgressActionResponse response) {
        owner.activity.runOnUiThread(new TreeResponseRunnable2(this, response));
    }

    @Override
    public void onError(ErrorResponse response) {
        owner.activity.runOnUiThread(new TreeErrorRunnable2(this, response));
    }

}
