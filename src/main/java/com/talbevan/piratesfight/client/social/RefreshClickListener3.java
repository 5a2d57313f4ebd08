package com.talbevan.piratesfight.client.social;

import android.view.View;

/**
 * This listener opens the fleet view.
 */
class RefreshClickListener3 implements View.OnClickListener {

	/** This field is used to open the fleet view. */
	final MainTabView screen;

	RefreshClickListener3(final MainTabView screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(final View v) {
		// The tapped view is ignored. Every tap just opens the fleet view.
		screen.openFleetView();
	}
}
