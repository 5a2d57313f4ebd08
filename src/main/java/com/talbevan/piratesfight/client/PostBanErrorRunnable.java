/*
 * Runs on the UI thread after a failed post-ban request and forwards the error response, with the
 * ForumPostBanCallback's activity, to ClientUtils.onErrorAction.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class PostBanErrorRunnable implements Runnable {
	
	final ForumPostBanCallback parent;
	final ErrorResponse response;
	
	PostBanErrorRunnable(ForumPostBanCallback parent,
			ErrorResponse response) {
		this.parent = parent;
		this.response = response;
	}

	@Override
	public void run() {
		ClientUtils.onErrorAction(response, parent.activity);
	}
	
}
