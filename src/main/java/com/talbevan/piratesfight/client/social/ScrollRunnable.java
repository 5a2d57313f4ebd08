package com.talbevan.piratesfight.client.social;

/**
 * This runnable scrolls the ships scroller to the selected ship offset.
 */
class ScrollRunnable implements Runnable {

	/** This field is used to get to the scroller. */
	final MainTabView screen;

	/**
	 * Default constructor.
	 *
	 * @param screen the view
	 */
	ScrollRunnable(final MainTabView screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		// selectedShipOffset is read when this runs, not when it was posted. The vertical position
		// stays 0.
		screen.shipsScroller.scrollTo(screen.selectedShipOffset, 0);
	}
}
