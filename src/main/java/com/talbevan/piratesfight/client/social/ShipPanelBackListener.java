/*
 * Back button handler for the ship market screen: it hides the default panel and shows the content
 * panel again.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

class ShipPanelBackListener implements View.OnClickListener {

	final ShipMarketFragment screen;

	ShipPanelBackListener(ShipMarketFragment screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View view) {
		screen.defaultPanel.setVisibility(View.GONE);
		screen.contentPanel.setVisibility(View.VISIBLE);
	}
}
