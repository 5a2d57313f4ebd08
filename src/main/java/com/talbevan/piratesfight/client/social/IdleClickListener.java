package com.talbevan.piratesfight.client.social;

import android.view.View;

/**
 * This listener does nothing.
 */
class IdleClickListener implements View.OnClickListener {

	/** The owning screen. */
	final MainTabView screen;

	/**
	 * Only stores the screen. Taps on the view do nothing.
	 */
	IdleClickListener(final MainTabView screen) {
		this.screen = screen;
	}

	/** {@inheritDoc} */
	@Override
	public void onClick(final View v) {
		
	}
}
