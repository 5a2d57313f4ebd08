/*
 * On the UI thread, reports a failed premium purchase for the main tab view. It shows the error
 * message as a notification, hides the progress indicator, then passes the error to
 * ClientUtils.onErrorAction with the view's activity.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class PremiumErrorUiRunnable implements Runnable {

	private final PremiumBuyCallback owner;
	private final ErrorResponse errorResponse;

	PremiumErrorUiRunnable(PremiumBuyCallback owner,
			ErrorResponse errorResponse) {
		this.owner = owner;
		this.errorResponse = errorResponse;
	}

	@Override
	public void run() {
		owner.parent.app
				.showNotification(owner.parent.activity, errorResponse.getMessage());
		owner.parent.activity.setProgressVisible(false);
		ClientUtils.onErrorAction(errorResponse, owner.parent.activity);
	}

}
