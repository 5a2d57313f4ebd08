/*
 * Put-on-ship button: it calls ShipMarketFragment.buyGoods for one unit of the goods with
 * CurrencyType.GAMEMANEY and ShopAction.PUT_ON_SHIP, then closes its dialog if it is still
 * showing.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.activity.tabs.shop.ShopAction;
import com.talbevan.piratesfight.client.bean.progress.TreeItem;
import com.talbevan.piratesfight.client.bean.tabs.market.Goods;
import com.talbevan.piratesfight.client.currency.CurrencyType;

class PutOnShipClickListener implements View.OnClickListener {
	final ShipMarketFragment owner;
	final Goods  goods;
	final TreeItem  treeItem;
	final Dialog    dialog;
	PutOnShipClickListener(ShipMarketFragment owner, Goods goods, TreeItem treeItem, Dialog dialog) {
		super();
		this.owner = owner;
		this.goods    = goods;
		this.treeItem = treeItem;
		this.dialog   = dialog;
	}
	@Override
	public void onClick(View v) {
		// Unlike the buy buttons, this makes the request before the dismiss, and a failing dismiss
		// afterwards is ignored.
		owner.buyGoods(goods.getGoodsType(), CurrencyType.GAMEMANEY, goods, 1, ShopAction.PUT_ON_SHIP, treeItem);
		try {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		} catch (Exception e) {
		}
	}

}
