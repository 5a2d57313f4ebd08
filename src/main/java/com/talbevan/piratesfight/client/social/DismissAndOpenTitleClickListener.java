/*
 * Closes the current dialog, then opens ShipMarketFragment's learn dialog for the goods title and
 * tree item, and finally re-enables the given view.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.bean.progress.TreeItem;
import com.talbevan.piratesfight.client.bean.tabs.market.Goods;

class DismissAndOpenTitleClickListener implements View.OnClickListener {
	final ShipMarketFragment owner;
	final Dialog    dialog;
	final Goods     goods;
	final TreeItem  treeItem;
	final View      view;
	DismissAndOpenTitleClickListener(ShipMarketFragment owner, Dialog dialog, Goods goods, TreeItem treeItem, View view) {
		super();
		this.owner    = owner;
		this.dialog   = dialog;
		this.goods    = goods;
		this.treeItem = treeItem;
		this.view     = view;
	}
	@Override
	public void onClick(View v) {
		try {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		} catch (Exception e) { 
		}
		// This runs after the guarded dismiss, so the learn dialog opens even if dismissing threw.
		owner.showLearnDialog(goods.getTitle(), treeItem);
		view.setEnabled(true);
	}

}
