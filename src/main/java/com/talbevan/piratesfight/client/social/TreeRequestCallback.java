/*
 * Callback for a tree request that keeps the action and tree id it was sent with, and moves the
 * response or error onto the UI thread, to TreeResponseRunnable or TreeErrorRunnable.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.progress.ProgressAction;
import com.talbevan.piratesfight.client.bean.progress.ProgressActionResponse;

class TreeRequestCallback implements ResponseCallback {
    final MainTabView shop;

    /**
     * Checked by the response runnable; only GET_TREE results are processed.
     */
    final ProgressAction action;
    /**
     * Key under which a fetched tree is stored in MarketUtils.
     */
    final long treeId;

    TreeRequestCallback(MainTabView shop, ProgressAction action, long treeId) {
        this.shop = shop;
        this.action = action;
        this.treeId = treeId;
    }

    @Override
    public void onResponse(Object serverResponse) {
        handleResponse((ProgressActionResponse)serverResponse);
    }

    public void handleResponse(final ProgressActionResponse response){
        shop.activity.runOnUiThread(new TreeResponseRunnable(this, response));
    }

    @Override
    public void onError(final ErrorResponse error) {
        shop.activity.runOnUiThread(new TreeErrorRunnable(this, error));
    }
}
