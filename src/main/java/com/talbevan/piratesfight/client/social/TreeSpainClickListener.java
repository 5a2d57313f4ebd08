/*
 * Loads the Spanish ship progress tree: clears the trees held in MarketUtils, hides the screen's
 * panel and content panel, and requests GET_TREE for Spain with 0 as its numeric argument.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

import com.talbevan.piratesfight.client.bean.progress.Country;
import com.talbevan.piratesfight.client.bean.progress.ProgressAction;
import com.talbevan.piratesfight.client.bean.tabs.market.MarketUtils;

class TreeSpainClickListener implements View.OnClickListener {

	final ShipMarketFragment screen;

	TreeSpainClickListener(ShipMarketFragment screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View view) {
		MarketUtils.clearTrees();
		screen.panel.setVisibility(View.GONE);
		screen.requestTreeForCountry(ProgressAction.GET_TREE, 0l, Country.SPAIN);
		screen.contentPanel.setVisibility(View.GONE);
	}
}
