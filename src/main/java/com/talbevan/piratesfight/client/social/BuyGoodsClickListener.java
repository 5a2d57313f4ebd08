/*
 * Handles a buy click in a goods dialog: shows progress, asks the shop content to buy the goods,
 * then closes the dialog and re-enables the stored view.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.bean.progress.TreeItem;
import com.talbevan.piratesfight.client.bean.tabs.market.Goods;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodsType;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;
import com.talbevan.piratesfight.client.activity.tabs.shop.ShopAction;
import com.talbevan.piratesfight.client.currency.CurrencyType;

/**
 * Goods-dialog click handler. Ships get SHIP_TO_DEFAULT for the owned ship of those goods, and everything
 * else gets PUT_ON_SHIP on the current ship, always paid in GAMEMANEY with a quantity of 1.
 */
class BuyGoodsClickListener implements View.OnClickListener{
    final MainTabView shop;
    final Goods goods;
    final TreeItem item;
    final Ship ship;
    final Dialog dialog;
    /**
     * Stored view, re-enabled at the end of onClick; the onClick parameter of the same name
     * shadows it, hence this.view there.
     */
    final View view;

    BuyGoodsClickListener(MainTabView shop, Goods goods, TreeItem item, Ship ship, Dialog dialog, View view) {
        this.shop = shop;
        this.goods = goods;
        this.item = item;
        this.ship = ship;
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        shop.activity.setProgressVisible(true);
        // Only SHIPS uses the call without a ship argument; every other goods type also passes the
        // ship field.
        if (goods.getGoodsType() == GoodsType.SHIPS)
            shop.activity.getShopContent().buyGoods(goods.getGoodsType(), CurrencyType.GAMEMANEY, goods, 1, ShopAction.SHIP_TO_DEFAULT, item);
        else
            shop.activity.getShopContent().buyGoods(goods.getGoodsType(), CurrencyType.GAMEMANEY, goods, 1, ShopAction.PUT_ON_SHIP, item, ship);
        // Dismiss errors are ignored so the view below is still re-enabled.
        try {
            if (dialog.isShowing())
                dialog.dismiss();
        } catch (Exception e){}

        this.view.setEnabled(true);
    }
}
