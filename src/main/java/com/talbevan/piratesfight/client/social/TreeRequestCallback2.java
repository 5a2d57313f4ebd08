/*
 * Callback given to the silent client-data refresh in ProgressResponseRunnable's OK case. When
 * invoked, it calls MarketUtils.setNextTreeRequest with 0, then asks the fragment for GET_TREE
 * using the tree's ship id, or 0 when the tree has none.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.TabCallback;
import com.talbevan.piratesfight.client.bean.progress.ProgressAction;
import com.talbevan.piratesfight.client.bean.tabs.market.MarketUtils;

class TreeRequestCallback2 implements TabCallback {
	final ProgressResponseRunnable parent;
	TreeRequestCallback2(ProgressResponseRunnable parent) {
		super();
		this.parent = parent;
	}
	@Override
	public void invoke() {
		MarketUtils.setNextTreeRequest(Long.valueOf(0));
		if (parent.callback.owner.tree.getShipID() == null) {
			parent.callback.owner.requestTree(ProgressAction.GET_TREE, Long.valueOf(0));
		} else {
			parent.callback.owner.requestTree(ProgressAction.GET_TREE, parent.callback.owner.tree.getShipID());
		}
	}

}
