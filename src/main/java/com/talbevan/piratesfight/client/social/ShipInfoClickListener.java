/*
 * Opens the ship info screen in place of the main panel.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.R;

class ShipInfoClickListener implements View.OnClickListener {

	final MainTabView screen;

	ShipInfoClickListener(MainTabView profileTab) {
		this.screen = profileTab;
	}

	@Override
	public void onClick(View v) {
		// The tutorial is shown first, before any panels change.
		screen.showShipInfoTutorial();
		screen.topPanel.setVisibility(View.VISIBLE);
		screen.headerView.setBackgroundDrawable(SoftResources
				.get(R.drawable.ship_info_panel));
		// performClick runs the module button's own listener, as if the user had tapped it.
		screen.shipInfoModuleButton.performClick();
		screen.infoWrapper.setVisibility(View.VISIBLE);
		screen.shipInfoPanel.setVisibility(View.VISIBLE);
		screen.mainPanel.setVisibility(View.GONE);
	}

}
