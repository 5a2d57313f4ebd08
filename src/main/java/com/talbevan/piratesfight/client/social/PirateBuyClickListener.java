package com.talbevan.piratesfight.client.social;

import android.view.View;

import com.talbevan.piratesfight.client.bean.tabs.market.PirateGoods;

/**
 * A pirate's row in the shop's pirates section: opens its price dialog.
 */
class PirateBuyClickListener implements View.OnClickListener {

	final ShipMarketFragment screen;
	final PirateGoods goods;

	PirateBuyClickListener(ShipMarketFragment screen, PirateGoods goods) {
		this.screen = screen;
		this.goods = goods;
	}

	@Override
	public void onClick(View view) {
		screen.showBuyDialog(goods, null);
	}
}
