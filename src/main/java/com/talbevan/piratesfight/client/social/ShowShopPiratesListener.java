/*
 * Opens the pirate shop on the ship market screen: sets the info header background, shows the
 * goods view in place of the default panel, and sets the shop_pirates title.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.R;

class ShowShopPiratesListener implements View.OnClickListener {

	final ShipMarketFragment screen;

	ShowShopPiratesListener(ShipMarketFragment screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View view) {
		screen.headerView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
		screen.goodsView.setVisibility(View.VISIBLE);
		screen.defaultPanel.setVisibility(View.GONE);

		screen.title.setText(screen.resources.getString(R.string.shop_pirates));
	}
}
