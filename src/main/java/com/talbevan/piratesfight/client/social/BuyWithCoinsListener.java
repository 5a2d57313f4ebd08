/*
 * Coin button of the price dialog: closes that dialog, shows progress and buys one unit of the
 * parent's goods with the BUY action, paid in GAMEMANEY.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.activity.tabs.shop.ShopAction;
import com.talbevan.piratesfight.client.currency.CurrencyType;

class BuyWithCoinsListener implements View.OnClickListener{
    /**
     * Supplies the shop, goods, tree item and ship for the purchase.
     */
    final PriceDialogClickListener parent;
    final Dialog priceDialog;

    BuyWithCoinsListener(PriceDialogClickListener parent, Dialog priceDialog) {
        this.parent = parent;
        this.priceDialog = priceDialog;
    }

    @Override
    public void onClick(View v) {
        priceDialog.dismiss();
        parent.shop.activity.setProgressVisible(true);
        parent.shop.activity.getShopContent().buyGoods(parent.goods.getGoodsType(), CurrencyType.GAMEMANEY, parent.goods, 1, ShopAction.BUY, parent.item, parent.ship);
    }
}
