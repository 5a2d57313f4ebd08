/*
 * Switches the ship details to the base tab: calls showShipStats, titles the screen with the
 * selected ship goods' title, and shows the subtitle, arrow and base view. It marks base as the
 * only selected tab and hides the module, pirates and magic views.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

class ShowFirstTabListener implements View.OnClickListener {

	final ShipMarketFragment screen;

	ShowFirstTabListener(ShipMarketFragment screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View view) {
		screen.showShipStats();
		screen.title.setText(screen.selectedShipGoods.getTitle());
		screen.subtitle.setVisibility(View.VISIBLE);
		screen.arrowView.setVisibility(View.VISIBLE);
		screen.shipInfoBaseView.setVisibility(View.VISIBLE);
		screen.shipInfoBase.setSelected(true);
		screen.shipInfoModule.setSelected(false);
		screen.shipInfoPirates.setSelected(false);
		screen.shipInfoMagic.setSelected(false);

		screen.shipInfoModulesView.setVisibility(View.GONE);
		screen.shipInfoPiratesView.setVisibility(View.GONE);
		screen.shipInfoMagicView.setVisibility(View.GONE);
	}
}
