/*
 * Response callback for a tree item action. It moves both the response and an error onto the UI
 * thread, to ProgressActionResultRunnable and ProgressErrorRunnable, which reach the shop and item
 * through this object.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.progress.ProgressActionResponse;
import com.talbevan.piratesfight.client.bean.progress.TreeItem;

class ProgressActionCallback implements ResponseCallback {
    final MainTabView shop;
    /**
     * Tree item the action was sent for; the result runnable reads its goods type.
     */
    final TreeItem item;

    ProgressActionCallback(MainTabView shop, TreeItem item) {
        this.shop = shop;
        this.item = item;
    }

    @Override
    public void onResponse(Object serverResponse) {
        handleResponse((ProgressActionResponse)serverResponse);
    }

    public void handleResponse(ProgressActionResponse response){
        shop.activity.runOnUiThread(new ProgressActionResultRunnable(this, response));
    }

    @Override
    public void onError(final ErrorResponse error) {
        shop.activity.runOnUiThread(new ProgressErrorRunnable(this, error));
    }
}
