/*
 * Keeps everything one shop purchase was made with, so that the reply can be acted on after the
 * request returns. Replies and errors are not handled here. Each is wrapped in a runnable,
 * BuyResultHandler or BuyErrorRunnable, and posted to the market fragment's activity UI thread,
 * where that runnable reads this context back.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.activity.tabs.shop.ShopAction;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.progress.TreeItem;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodItemRequest;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodItemResponse;
import com.talbevan.piratesfight.client.bean.tabs.market.Goods;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodsType;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;
import com.talbevan.piratesfight.client.currency.CurrencyType;

class BuyItemCallback implements ResponseCallback {

    final ShipMarketFragment shop;
    /**
     * This is not the Android activity. The ShopAction value is handed back to handleShopAction on
     * success, while every UI call goes through shop.activity.
     */
    final ShopAction activity;
    final Ship ship;
    final Goods goods;
    final GoodItemRequest request;
    final CurrencyType currency;
    final GoodsType goodsType;
    final TreeItem treeItem;

    BuyItemCallback(ShipMarketFragment shop, ShopAction activity, Ship ship, Goods goods, GoodItemRequest request,
                    CurrencyType currency, GoodsType goodsType, TreeItem treeItem) {
        this.shop = shop;
        this.activity = activity;
        this.ship = ship;
        this.goods = goods;
        this.request = request;
        this.currency = currency;
        this.goodsType = goodsType;
        this.treeItem = treeItem;
    }

    public void onResponse(Object o) {
        // Assumes a GoodItemResponse arrives here; any other type throws ClassCastException before
        // any UI work is posted.
        GoodItemResponse response = (GoodItemResponse) o;

        handleResponse(response);
    }

    public void handleResponse(GoodItemResponse response) {
        shop.activity.runOnUiThread(new BuyResultHandler(this, response));
    }

    public void onError(ErrorResponse response) {
        shop.activity.runOnUiThread(new BuyErrorRunnable(this, response));
    }
}
