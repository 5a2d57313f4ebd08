/*
 * On each tick, posts a PremiumDaysUpdater to the UI thread, because TimerTask runs on the timer's
 * background thread.
 */
package com.talbevan.piratesfight.client.social;

import java.util.TimerTask;

class PeriodicTimerTask extends TimerTask {

	final MainTabView screen;

	PeriodicTimerTask(MainTabView screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		screen.activity.runOnUiThread(new PremiumDaysUpdater(this));
	}
}
