/*
 * Real-money button of the price dialog, with the same flow as the coin button but paid in
 * REALMONEY, using one unit, the BUY action and the parent's goods, tree item and ship.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.activity.tabs.shop.ShopAction;
import com.talbevan.piratesfight.client.currency.CurrencyType;

class BuyWithRealMoneyListener implements View.OnClickListener{
    /**
     * Holds the shop and purchase data read by onClick.
     */
    final PriceDialogClickListener parent;
    final Dialog priceDialog;

    BuyWithRealMoneyListener(PriceDialogClickListener parent, Dialog priceDialog) {
        this.parent = parent;
        this.priceDialog = priceDialog;
    }
    @Override
    public void onClick(View v) {
        priceDialog.dismiss();
        parent.shop.activity.setProgressVisible(true);
        parent.shop.activity.getShopContent().buyGoods(parent.goods.getGoodsType(), CurrencyType.REALMONEY, parent.goods, 1, ShopAction.BUY, parent.item, parent.ship);
    }
}
