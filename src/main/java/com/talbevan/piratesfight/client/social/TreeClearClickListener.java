/*
 * Click handler that clears the trees kept by MarketUtils and opens the learn dialog for the
 * goods' title and tree item. It then closes the current dialog if it is showing, ignoring any
 * dismissal exception, and re-enables the stored view.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.bean.progress.TreeItem;
import com.talbevan.piratesfight.client.bean.tabs.market.MarketUtils;
import com.talbevan.piratesfight.client.bean.tabs.market.ShipGoods;

class TreeClearClickListener implements View.OnClickListener {
    final ShipMarketFragment owner;
    final ShipGoods goods;
    final TreeItem item;
    final Dialog dialog;
    final View view;

    TreeClearClickListener(ShipMarketFragment owner, ShipGoods goods, TreeItem item, Dialog dialog, View view) {
        this.owner = owner;
        this.goods = goods;
        this.item = item;
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        MarketUtils.clearTrees();
        owner.showLearnDialog(goods.getTitle(), item);
        try {

            if (dialog.isShowing())
                dialog.dismiss();

        } catch (Exception ignored) {
        }
        // The view is re-enabled after the try, so a failed dismissal does not leave it disabled.
        view.setEnabled(true);
    }
}
