/*
 * Response callback for one tree-item progress request. It keeps the fragment and the item, and
 * moves both outcomes onto the UI thread with runOnUiThread: a ProgressResponseRunnable for a
 * reply and an ErrorResponseRunnable for an error.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.progress.ProgressActionResponse;
import com.talbevan.piratesfight.client.bean.progress.TreeItem;

class ProgressActionCallback2 implements ResponseCallback {
	final ShipMarketFragment owner;
	final TreeItem  treeItem;
	ProgressActionCallback2(ShipMarketFragment owner, TreeItem treeItem) {
		super();
		this.owner    = owner;
		this.treeItem = treeItem;
	}

	@Override
	public void onResponse(Object response) {
		// The response is cast without a check, so anything other than a ProgressActionResponse
		// throws ClassCastException here.
		handleResponse((ProgressActionResponse)response);
	}
	public void handleResponse(ProgressActionResponse response){
		owner.activity.runOnUiThread(new ProgressResponseRunnable(this, response));
	}

	@Override
	public void onError(ErrorResponse error) {
		owner.activity.runOnUiThread(new ErrorResponseRunnable(this, error));
	}

}
