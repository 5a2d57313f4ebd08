package com.talbevan.piratesfight.client.social;

import android.view.View;

import com.talbevan.piratesfight.client.R;

/**
 * This class handles 'pirates' button.
 */
class PiratesTabListener implements View.OnClickListener {

	/** This field is used to show the tab. */
	final MainTabView screen;

	/**
	 * Creates listener that uses specified screen for updating UI.
	 *
	 * @param screen      the screen that is used for showing details
	 */
	PiratesTabListener(final MainTabView screen) {
		super();
		this.screen = screen;
	}

	@Override
	public void onClick(final View v) {
		// The module tree is hidden, because this tab shows shop content rather than a ship.
		screen.treeView.setVisibility(View.GONE);

		screen.title.setText(screen.resources.getString(
				R.string.shop_pirates));
		// The subtitle and arrow hold ship level and picture, so they are hidden here.
		screen.subtitle.setVisibility(View.GONE);
		screen.arrowView.setVisibility(View.GONE);

		// Only the pirates button stays selected. The base and magic views are hidden.
		screen.shipInfoPiratesView.setVisibility(View.VISIBLE);
		screen.shipInfoPiratesButton.setSelected(true);
		screen.shipInfoMagicButton.setSelected(false);
		screen.shipInfoModuleButton.setSelected(false);
		screen.shipInfoBaseButton.setSelected(false);
		screen.shipInfoBaseView.setVisibility(View.GONE);
		screen.shipInfoMagicView.setVisibility(View.GONE);
	}
}
