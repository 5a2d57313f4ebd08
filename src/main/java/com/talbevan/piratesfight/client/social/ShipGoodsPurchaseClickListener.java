/*
 * Click handler that decides which dialog follows the current one for the stored goods. If the
 * goods are ships and the ship list has already reached the ship limit, it opens the dialog for
 * buying more places; otherwise it opens the buy dialog for the goods and tree item. In both cases
 * the current dialog closes and the stored view is re-enabled.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.talbevan.piratesfight.client.PiratesFightApp;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.progress.TreeItem;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodsType;
import com.talbevan.piratesfight.client.bean.tabs.market.ShipGoods;

class ShipGoodsPurchaseClickListener implements View.OnClickListener {
    final ShipMarketFragment owner;
    final ShipGoods goods;
    final TextView priceView;
    final Dialog dialog;
    final View view;
    final TreeItem item;

    ShipGoodsPurchaseClickListener(ShipMarketFragment owner, ShipGoods goods, TextView priceView, Dialog dialog, View view, TreeItem item) {
        this.owner = owner;
        this.goods = goods;
        this.priceView = priceView;
        this.dialog = dialog;
        this.view = view;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        ClientData data = PiratesFightApp.getInstance().getClientData();

        // Example: with a ship limit of 5 and 5 ships owned, 5 >= 5 leads to the places dialog;
        // with 4 ships the normal buy dialog opens. Goods that are not ships never check the
        // limit.
        if (goods.getGoodsType() == GoodsType.SHIPS
                && data.getShipList().size() >= data.getShipLimit()) {

            priceView.setEnabled(false);
            owner.showBuyPlaceDialog(priceView);
            dialog.dismiss();
            view.setEnabled(true);

        } else {
            owner.showBuyDialog(goods, item);
            try {

                if (dialog.isShowing())
                    dialog.dismiss();

            } catch (Exception ignored) {
            }
            view.setEnabled(true);
        }
    }
}
