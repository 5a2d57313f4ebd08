/*
 * Completion callback for the data update after a purchase. It refreshes the main tab's premium
 * button and then hides the progress indicator.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.TabCallback;

class ResponseDoneListener implements TabCallback {

	private final PremiumResponseRunnable parent;

	ResponseDoneListener(PremiumResponseRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void invoke() {
		parent.parent.parent.updatePremiumButton();
		parent.parent.parent.activity.setProgressVisible(false);
	}
}
