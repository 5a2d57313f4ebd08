/*
 * Refreshes the main tab's premium label from the client's remaining premium time in milliseconds.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.client.ClientData;

import java.util.concurrent.TimeUnit;

class PremiumDaysUpdater implements Runnable {

	final PeriodicTimerTask task;

	PremiumDaysUpdater(PeriodicTimerTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		final ClientData data = task.screen.app.getClientData();
		// A value of zero or below means there is no premium, so the label invites a purchase and
		// the timer stops.
		if (data.getPremiumDays() <= 0) {
			task.screen.getPremiumText.setText(task.screen.resources
					.getString(R.string.getPremium));
			task.screen.stopPremiumTimer();
		} else if (data.getPremiumDays() > 24 * 60 * 60 * 1000) {
			task.screen.getPremiumText.setText(task.screen.resources
					.getString(R.string.leaveDays, TimeUnit.MILLISECONDS
							.toDays(data.getPremiumDays())));
			task.screen.stopPremiumTimer();
		} else {
			// With under a day left, message 0 goes to the screen's handler and the timer keeps
			// running.
			task.screen.handler.sendEmptyMessage(0);
		}
	}

}
