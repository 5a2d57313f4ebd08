/*
 * Opens details for a goods entry. For ships it switches the fragment to its ship-info view in
 * place. Other goods get an info dialog, with the clicked view disabled. In both cases the current
 * dialog is then closed, and any dismiss error is logged.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.progress.TreeItem;
import com.talbevan.piratesfight.client.bean.tabs.market.Goods;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodsType;
import com.talbevan.piratesfight.client.bean.tabs.market.ShipGoods;
import com.talbevan.piratesfight.client.logger.Logger;

class ShipOrItemClickListener implements View.OnClickListener {
	final ShipMarketFragment  owner;
	final Goods               goods;
	final View                view;
	final TreeItem            treeItem;
	final Dialog              dialog;
	ShipOrItemClickListener(ShipMarketFragment  owner, Goods goods, View view, TreeItem treeItem, Dialog dialog) {
		super();
		this.owner	   = owner;
		this.goods     = goods;
		this.view      = view;
		this.treeItem  = treeItem;
		this.dialog    = dialog;
	}
	@Override
	public void onClick(View v) {
		if (goods.getGoodsType() == GoodsType.SHIPS) {
			// The cast assumes every SHIPS goods is a ShipGoods; any other class throws
			// ClassCastException.
			owner.selectedShipGoods = (ShipGoods)goods;
			owner.shipVisible = true;
			
			owner.shipInfoBase.performClick();
			owner.shipInfoLayout.setVisibility(View.VISIBLE);
			owner.shipInfoPanel.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
			owner.hiddenPanel.setVisibility(View.VISIBLE);
			owner.contentWrapperView.setVisibility(View.GONE);
			
			
			
		} else {
			// The view stays disabled until something calls setEnabled(true) on it, as
			// DismissAndEnableClickListener and similar listeners here do for the view they are
			// given.
			view.setEnabled(false);
			owner.showGoodInfoDialog(treeItem, goods, view);
		}
		try {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		} catch (Exception e) {
			Logger.error("### dialog.dismiss()", e.getMessage());
		}
	}
}
