/*
 * Applies the outcome of a premium purchase on the UI thread, choosing the action by the response
 * type.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.client.ClientDataUpdateType;
import com.talbevan.piratesfight.client.bean.client.PremiumAccountResponse;

class PremiumResponseRunnable implements Runnable {

	final PremiumBuyCallback parent;
	private final PremiumAccountResponse response;

	PremiumResponseRunnable(PremiumBuyCallback parent,
			PremiumAccountResponse response) {
		this.parent = parent;
		this.response = response;
	}

	@Override
	public void run() {
		switch (response.getTypeResponse()) {
		// On OK, updateClientData(..., false, ...) waits until the data update finishes and calls ResponseDoneListener.
		case OK:
			// In the OK case the progress indicator stays visible here, and ResponseDoneListener
			// hides it after refreshing the premium button.
			parent.parent.activity.updateClientData(
					ClientDataUpdateType.UPDATE_ALL_WITHOUT_GO0DS, false,
					new ResponseDoneListener(this));
			// The success notification includes the purchased item's day count, taken from the
			// callback's stored item.
			parent.parent.app
					.showNotification(parent.parent.activity, parent.parent.resources.getString(
							R.string.premiumBuyResponseOk, parent.item.getDays()));
			break;
		// NOT_MONEY and CANCELED end the purchase at this point, so each one hides the progress
		// indicator itself after its notification.
		case NOT_MONEY:
			parent.parent.app
					.showNotification(parent.parent.activity,
							parent.parent.resources.getString(R.string.premiumBuyResponseNotMoney));
			parent.parent.activity.setProgressVisible(false);
			break;
		case CANCELED:
			parent.parent.app
					.showNotification(parent.parent.activity,
							parent.parent.resources.getString(R.string.premiumBuyResponseCanceled));
			parent.parent.activity.setProgressVisible(false);
			break;
		// Any other response type changes nothing, and the progress indicator stays as it was.
		default:
			break;
		}
	}

}
