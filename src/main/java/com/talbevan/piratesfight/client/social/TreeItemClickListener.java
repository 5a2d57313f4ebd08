/*
 * Click handler that opens the sell dialog for the stored goods and tree item. It then closes the
 * current dialog if it is still showing, ignoring any dismissal exception, and re-enables the
 * stored view.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.bean.progress.TreeItem;
import com.talbevan.piratesfight.client.bean.tabs.market.ShipGoods;

class TreeItemClickListener implements View.OnClickListener {
    final ShipMarketFragment owner;
    final ShipGoods goods;
    final TreeItem item;
    final Dialog dialog;
    final View view;

    TreeItemClickListener(ShipMarketFragment owner, ShipGoods goods, TreeItem item, Dialog dialog, View view) {
        this.owner = owner;
        this.goods = goods;
        this.item = item;
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        owner.showSellDialog(goods, item);
        try {

            if (dialog.isShowing())
                dialog.dismiss();

        } catch (Exception ignored) {
        }
        // This comes after the try, so the view is enabled again even when dismissal fails.
        view.setEnabled(true);
    }
}
