/*
 * Works like the game-currency button, but the single unit is paid for with
 * CurrencyType.REALMONEY. The dialog closes first, then ShipMarketFragment.buyGoods receives the
 * goods type, the goods, quantity 1, ShopAction.BUY and the tree item.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.activity.tabs.shop.ShopAction;
import com.talbevan.piratesfight.client.bean.progress.TreeItem;
import com.talbevan.piratesfight.client.bean.tabs.market.Goods;
import com.talbevan.piratesfight.client.currency.CurrencyType;

class BuyWithRealMoneyClickListener implements View.OnClickListener  {
	final ShipMarketFragment owner;
	final Dialog    dialog;
	final Goods     goods;
	final TreeItem  treeItem;
	BuyWithRealMoneyClickListener(ShipMarketFragment owner, Dialog dialog, Goods goods, TreeItem treeItem) {
		super();
		this.owner    = owner;
		this.dialog   = dialog;
		this.goods    = goods;
		this.treeItem = treeItem;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// Quantity is fixed at 1, and the tree item goes along unchanged.
		owner.buyGoods(goods.getGoodsType(), CurrencyType.REALMONEY, goods, 1, ShopAction.BUY, treeItem);
	}
}
