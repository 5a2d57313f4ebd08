package com.talbevan.piratesfight.client.social;

import android.view.View;

/**
 * This listener shows the screen's buy place dialog for the stored view.
 */
class ViewActionListener implements View.OnClickListener {

	/** This field is used to show the dialog. */
	final MainTabView screen;

	/** This field is passed to the dialog. */
	final View view;

	/**
	 * This constructor is used to pass the screen and the view.
	 */
	ViewActionListener(final MainTabView screen, final View view) {
		this.screen = screen;
		this.view = view;
	}

	/** {@inheritDoc} */
	@Override
	public void onClick(final View v) {
		// The view stored at construction, not the tapped view v, is handed to the buy place
		// dialog.
		screen.showBuyPlaceDialog(view);
	}
}
