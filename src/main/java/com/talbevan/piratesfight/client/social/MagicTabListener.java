package com.talbevan.piratesfight.client.social;

import android.view.View;

import com.talbevan.piratesfight.client.R;

/**
 * This class handles 'magic' button.
 */
class MagicTabListener implements View.OnClickListener {

	/** This field is used to show the tab. */
	final MainTabView screen;

	/**
	 * Creates listener that uses specified screen for updating UI.
	 *
	 * @param screen      the screen that is used for showing details
	 */
	MagicTabListener(final MainTabView screen) {
		super();
		this.screen = screen;
	}

	@Override
	public void onClick(final View v) {
		screen.treeView.setVisibility(View.GONE);
		// The magic panel is refreshed before it is made visible below.
		screen.updateMagicPanel();
		screen.title.setText(screen.resources.getString(
				R.string.shop_magic));
		// The subtitle and arrow hold ship data and are hidden on this tab.
		screen.subtitle.setVisibility(View.GONE);
		screen.arrowView.setVisibility(View.GONE);

		// Only the magic button stays selected. The pirates and base views are hidden, and the
		// tree was hidden above.
		screen.shipInfoMagicView.setVisibility(View.VISIBLE);
		screen.shipInfoMagicButton.setSelected(true);
		screen.shipInfoPiratesButton.setSelected(false);
		screen.shipInfoModuleButton.setSelected(false);
		screen.shipInfoBaseButton.setSelected(false);
		screen.shipInfoPiratesView.setVisibility(View.GONE);
		screen.shipInfoBaseView.setVisibility(View.GONE);
	}
}
