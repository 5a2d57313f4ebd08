/*
 * Hides the owning tutorial step's current layout by setting it GONE; run on the UI thread.
 */
package com.talbevan.piratesfight.client;

import android.view.View;

class HideTutorialRunnable implements Runnable {

	final TutorialStepImpl owner;


	HideTutorialRunnable(TutorialStepImpl owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run(){
		owner.currentLayout.setVisibility(View.GONE);
	}
}
