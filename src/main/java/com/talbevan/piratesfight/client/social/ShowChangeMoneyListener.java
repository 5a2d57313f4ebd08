/*
 * Opens the money exchange view of the ship market screen: sets the header background and the
 * changeMoney title, calls showMoneyGoods, shows the detail layout and hides the default panel.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.R;

class ShowChangeMoneyListener implements View.OnClickListener {

	final ShipMarketFragment screen;

	ShowChangeMoneyListener(ShipMarketFragment screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View view) {
		screen.headerView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
		screen.title.setText(screen.resources.getString(R.string.changeMoney));

		screen.showMoneyGoods();
		screen.detailLayout.setVisibility(View.VISIBLE);

		screen.defaultPanel.setVisibility(View.GONE);
	}
}
