/*
 * Confirms a ship sale from a dialog. The dialog is dismissed first, then the sale is sent through
 * the fragment's buyGoods with ShopAction.SALE, a quantity of 1, game money and the ship goods
 * type.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.activity.tabs.shop.ShopAction;
import com.talbevan.piratesfight.client.bean.progress.TreeItem;
import com.talbevan.piratesfight.client.bean.tabs.market.Goods;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodsType;
import com.talbevan.piratesfight.client.currency.CurrencyType;
import com.talbevan.piratesfight.client.logger.Logger;

class SaleConfirmListener implements View.OnClickListener {
    private final ShipMarketFragment shop;
    private final Dialog dialog;
    private final Goods goods;
    private final TreeItem item;

    SaleConfirmListener(ShipMarketFragment shop, Dialog dialog, Goods goods, TreeItem item) {
        this.shop = shop;
        this.dialog = dialog;
        this.goods = goods;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            Logger.error("### dialog.dismiss()", e.getMessage());
        }
        // The sale uses the same entry point as a purchase; the SALE action value is what marks it
        // as a sale, and the tree item is passed along with it. The request is still sent when
        // dismissing threw, because that exception is caught above.
        shop.buyGoods(GoodsType.SHIPS, CurrencyType.GAMEMANEY, goods, 1, ShopAction.SALE, item);
    }
}
