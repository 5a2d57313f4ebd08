/*
 * Opens the cannonball list on the ship market screen: sets the info header background, calls
 * showCannonBallList, then swaps the default panel for the cannonball view.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.R;

class ShowCannonBallListener implements View.OnClickListener {

	final ShipMarketFragment screen;

	ShowCannonBallListener(ShipMarketFragment screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View view) {
		screen.headerView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
		screen.showCannonBallList();

		screen.defaultPanel.setVisibility(View.GONE);
		screen.cannonBallView.setVisibility(View.VISIBLE);
	}
}
