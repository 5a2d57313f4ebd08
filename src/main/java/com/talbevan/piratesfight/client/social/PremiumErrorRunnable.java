/*
 * On the UI thread, reports a failed premium account request for the shop. It shows the error
 * message as a notification, hides the progress indicator, then lets ClientUtils.onErrorAction
 * react to the error on the shop's activity.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class PremiumErrorRunnable implements Runnable {

	private final PremiumAccountCallback parent;
	private final ErrorResponse errorResponse;

	PremiumErrorRunnable(PremiumAccountCallback parent,
			ErrorResponse errorResponse) {
		this.parent = parent;
		this.errorResponse = errorResponse;
	}

	@Override
	public void run() {
		parent.shop.app
				.showNotification(parent.shop.activity, errorResponse.getMessage());
		parent.shop.activity.setProgressVisible(false);
		ClientUtils.onErrorAction(errorResponse, parent.shop.activity);
	}

}
