/*
 * Handles the server reply to a premium purchase for the main tab view. A reply is cast to
 * PremiumAccountResponse and posted to the UI thread as a PremiumResponseRunnable, and an error is
 * posted as a PremiumErrorUiRunnable. The purchased item is kept so that the response runnable can
 * report its day count.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.PremiumAccountResponse;
import com.talbevan.piratesfight.client.bean.client.PremiumItem;

class PremiumBuyCallback implements ResponseCallback {

	final MainTabView parent;
	final PremiumItem item;

	PremiumBuyCallback(MainTabView parent, PremiumItem item) {
		this.parent = parent;
		this.item = item;
	}

	@Override
	public void onResponse(Object response) {
		PremiumAccountResponse premiumResponse;
		premiumResponse = (PremiumAccountResponse) response;
		postResponse(premiumResponse);
	}

	public void postResponse(PremiumAccountResponse response) {
		parent.activity.runOnUiThread(new PremiumResponseRunnable(this, response));
	}

	@Override
	public void onError(ErrorResponse errorResponse) {
		parent.activity.runOnUiThread(new PremiumErrorUiRunnable(this, errorResponse));
	}
}
