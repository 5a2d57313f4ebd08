/*
 * Click handler that calls MarketUtils.removeTreeItem with 0, opens ShipMarketFragment's learn
 * dialog for the goods title and tree item, and then closes its own dialog if it is still showing.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.bean.progress.TreeItem;
import com.talbevan.piratesfight.client.bean.tabs.market.Goods;
import com.talbevan.piratesfight.client.bean.tabs.market.MarketUtils;

class RemoveTreeItemClickListener implements View.OnClickListener {
	final ShipMarketFragment owner;
	final Goods    goods;
	final TreeItem treeItem;
	final Dialog   dialog;
	RemoveTreeItemClickListener(ShipMarketFragment owner,
			Goods goods, TreeItem treeItem, Dialog dialog) {
		super();
		this.owner    = owner;
		this.goods    = goods;
		this.treeItem = treeItem;
		this.dialog   = dialog;
	}
	@Override
	public void onClick(View v) {
		MarketUtils.removeTreeItem(Long.valueOf(0));
		// The learn dialog opens before this dialog is dismissed, and a dismiss error is ignored.
		owner.showLearnDialog(goods.getTitle(), treeItem);
		try {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		} catch (Exception e) { 
		}
	}

}
