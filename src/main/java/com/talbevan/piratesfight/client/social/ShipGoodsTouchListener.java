/*
 * Touch handler for a view. On press it records that view as the fragment's treeContent and sets
 * the fragment's enabled flag. On release it opens the ammunition dialog for the stored goods,
 * tree item and ship goods.
 */
package com.talbevan.piratesfight.client.social;

import android.view.MotionEvent;
import android.view.View;

import com.talbevan.piratesfight.client.bean.progress.TreeItem;
import com.talbevan.piratesfight.client.bean.tabs.market.Goods;
import com.talbevan.piratesfight.client.bean.tabs.market.ShipGoods;

class ShipGoodsTouchListener implements View.OnTouchListener {
    final ShipMarketFragment owner;
    final View view;
    final Goods goods;
    final TreeItem item;
    final ShipGoods shipGoods;

    ShipGoodsTouchListener(ShipMarketFragment owner, View view, Goods goods, TreeItem item, ShipGoods shipGoods) {
        this.owner = owner;
        this.view = view;
        this.goods = goods;
        this.item = item;
        this.shipGoods = shipGoods;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                owner.treeContent = view;
                owner.enabled = true;
                break;
            case MotionEvent.ACTION_UP:
                owner.showAmmunitionDialog(goods, item, shipGoods);
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
