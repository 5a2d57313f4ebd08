/*
 * Shows the fleet view of the ship market screen: sets the info header background, hides the
 * default panel, shows the fleet view and calls populateMagicList with null.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.R;

class ShowFleetListener implements View.OnClickListener {

	final ShipMarketFragment screen;

	ShowFleetListener(ShipMarketFragment screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View view) {

		screen.headerView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
		screen.defaultPanel.setVisibility(View.GONE);
		screen.fleetView.setVisibility(View.VISIBLE);

		screen.populateMagicList(null);
	}
}
