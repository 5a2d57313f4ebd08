/*
 * Tab callback that reloads the progress tree. It asks the market fragment for GET_TREE on the
 * current tree's ship id, using 0 when that id is null.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.TabCallback;
import com.talbevan.piratesfight.client.bean.progress.ProgressAction;

class TreeRefreshThree implements TabCallback {
    private final ShipMarketFragment shop;

    TreeRefreshThree(ShipMarketFragment shop) {
        this.shop = shop;
    }

    @Override
    public void invoke() {
        shop.requestTree(ProgressAction.GET_TREE, shop.tree.getShipID() == null ? 0 : shop.tree.getShipID());
    }
}
