/*
 * Confirm button for opening a tree item the ordinary way: it turns the progress indicator on,
 * closes the dialog, then sends an OPEN_ITEM request holding the item's id to
 * ShipMarketFragment.requestProgressAction together with the item.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.bean.progress.ProgressAction;
import com.talbevan.piratesfight.client.bean.progress.ProgressActionRequest;
import com.talbevan.piratesfight.client.bean.progress.TreeItem;

class OpenItemClickListener implements View.OnClickListener {
	final ShipMarketFragment owner;
	final Dialog   dialog;
	final TreeItem treeItem;
	
	OpenItemClickListener(ShipMarketFragment owner, Dialog dialog, TreeItem treeItem) {
		super();
		this.owner    = owner;
		this.dialog   = dialog;
		this.treeItem = treeItem;
	}
	@Override
	public void onClick(View v) {
		owner.activity.setProgressVisible(true);
		dialog.dismiss();
		// This action value is the only difference from OpenItemByPearlsClickListener.
		ProgressActionRequest request = new ProgressActionRequest(ProgressAction.OPEN_ITEM);
		request.setTreeItemID(treeItem.getId());
		owner.requestProgressAction(treeItem, request);
	}

}
