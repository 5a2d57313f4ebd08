/*
 * Click handler for a buy button in a goods dialog. For ships it first checks the player's ship
 * count against the limit and, when the limit is reached, sends the player to the buy-place
 * dialog. Otherwise it opens the buy dialog for the goods and closes the current dialog.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.progress.TreeItem;
import com.talbevan.piratesfight.client.bean.tabs.market.Goods;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodsType;

class BuyShipClickListener implements View.OnClickListener {
	final ShipMarketFragment owner;
	final Goods       goods;
	final TextView    button;
	final Dialog      dialog;
	final TreeItem    treeItem;
	BuyShipClickListener(ShipMarketFragment owner, Goods goods, TextView button, Dialog dialog, TreeItem treeItem) {
		super();
		this.owner = owner;
		this.goods    = goods;
		this.button   = button;
		this.dialog   = dialog;
		this.treeItem = treeItem;
	}
	@Override
	public void onClick(View v) {
		ClientData clientData = owner.app.getClientData();
		// The limit counts as reached once the list size equals it: with a limit of 3 and 3 ships
		// owned, the place dialog opens instead of the buy dialog.
		if (goods.getGoodsType() == GoodsType.SHIPS && clientData.getShipList().size() >= clientData.getShipLimit()) {
			button.setEnabled(false);
			owner.showBuyPlaceDialog(button);
			dialog.dismiss();
		} else {
			owner.showBuyDialog(goods, treeItem);
				try {
					if (dialog.isShowing()) {
						dialog.dismiss();
					}
				} catch (Exception e) { 
				}
		}
	}

}
