/*
 * Sets the sound meter bar to the current decibel reading, truncated to an int, then schedules
 * owner.refreshRunnable to run again after 300 ms.
 */
package com.talbevan.piratesfight.client.social;

class ProgressUpdater2 implements Runnable  {

	final ProfileTab owner;

	ProgressUpdater2(ProfileTab owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.soundMeterBar.setProgress((int) owner.mSensor.getDecibels());
		owner.handler.postDelayed(owner.refreshRunnable, 300);
	}
}
