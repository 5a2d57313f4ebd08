/*
 * Touch handler for a ship view. On press it stores the view as the fragment's treeContent and
 * sets the enabled flag. On release it disables the view and opens the ship dialog; the goods must
 * be ShipGoods for the cast to succeed.
 */
package com.talbevan.piratesfight.client.social;

import android.view.MotionEvent;
import android.view.View;

import com.talbevan.piratesfight.client.bean.progress.TreeItem;
import com.talbevan.piratesfight.client.bean.tabs.market.Goods;
import com.talbevan.piratesfight.client.bean.tabs.market.ShipGoods;

class ShipTouchListener implements View.OnTouchListener {
    final ShipMarketFragment owner;
    final View view;
    final Goods goods;
    final TreeItem item;

    ShipTouchListener(ShipMarketFragment owner, View view, Goods goods, TreeItem item) {
        this.owner = owner;
        this.view = view;
        this.goods = goods;
        this.item = item;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                owner.treeContent = view;
                owner.enabled = true;
                break;
            case MotionEvent.ACTION_UP:
                view.setEnabled(false);
                owner.showShipDialog((ShipGoods) goods, item, view);
                break;
        }
        // Returning false lets the view's own handling of the event continue.
        return false;
    }
}
