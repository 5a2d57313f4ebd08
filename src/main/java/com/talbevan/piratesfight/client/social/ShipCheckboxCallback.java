/*
 * List callback for the ship market's ship list: ticking a ship's checkbox recomputes the
 * experience to transfer and its price in game and real money. A page load calls the screen's
 * initTransferExp, and long presses change nothing.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

import com.talbevan.paging.AbstractListAdapter;
import com.talbevan.paging.ListCallback;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.tabs.market.MarketUtils;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;

class ShipCheckboxCallback implements ListCallback {

	final ShipMarketFragment screen;

	ShipCheckboxCallback(ShipMarketFragment screen) {
		this.screen = screen;
	}

	@Override
	public void onItemClick(Object object, View view) {
		onShipChecked((Ship) object, view);
	}

	@Override
	public void onItemLongClick(Object object, View view) {
		onShipLongClick((Ship) object, view);
	}

	@Override
	public void onLoadPage(AbstractListAdapter adapter, int page) {
		screen.initTransferExp();
	}

	public void onShipChecked(Ship ship, View view) {
		if (view.getId() == R.id.checkbox) {
			int currentExp = screen.sumCheckedExp(MarketUtils.getShipIdsList());

			MarketUtils.setCurrentShipExp(currentExp);
			int minExp = MarketUtils.getMinShipExp();
			MarketUtils.setMinShipExp(minExp);

			// Transfer amounts come in whole multiples of the minimum: with minimum 100 and 250
			// checked, 250/100 is 2, so the input shows 200 and both prices are multiplied by 2;
			// below the minimum the input and both prices show 0.
			if (currentExp >= MarketUtils.getMinShipExp()) {
				screen.transExpInput.setText(String.valueOf(MarketUtils.getMinShipExp() * (currentExp / MarketUtils.getMinShipExp())));
			} else screen.transExpInput.setText("0");

			if (currentExp > 0) {
				screen.checkAllView.setSelected(false);
			}

			screen.gameMoneyText.setText(String.valueOf(MarketUtils.getPriceTransGame() * (currentExp / MarketUtils.getMinShipExp())));

			screen.realMoneyText.setText(String.valueOf(MarketUtils.getPriceTransReal() * (currentExp / MarketUtils.getMinShipExp())));
		}
	}

	public void onShipLongClick(Ship ship, View view) {
	}
}
