/*
 * Click handler that opens the tree for the stored ship goods by its ID. It then closes the
 * current dialog if it is showing, logging any dismissal failure, and finally re-enables the
 * stored view.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.bean.tabs.market.ShipGoods;
import com.talbevan.piratesfight.client.logger.Logger;

class ShipGoodsBuyClickListener implements View.OnClickListener {
    final ShipMarketFragment owner;
    final ShipGoods goods;
    final Dialog dialog;
    final View view;

    ShipGoodsBuyClickListener(ShipMarketFragment owner, ShipGoods goods, Dialog dialog, View view) {
        this.owner = owner;
        this.goods = goods;
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        owner.showTreeForShip(goods.getId());
        try {

            if (dialog.isShowing())
                dialog.dismiss();

        } catch (Exception e) {
            Logger.error("### dialog.dismiss()", e.getMessage());
        }
        // This sits outside the try, so the view is enabled again even if dismissal threw.
        view.setEnabled(true);
    }
}
