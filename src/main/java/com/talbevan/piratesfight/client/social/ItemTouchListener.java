/*
 * Touch handler for a tree item view. ACTION_DOWN records the view as the shop's spare view and
 * marks the tree as dragging; ACTION_UP disables the view and opens the goods dialog for the
 * item's status. Returning false leaves the event unconsumed.
 */
package com.talbevan.piratesfight.client.social;

import android.view.MotionEvent;
import android.view.View;

import com.talbevan.piratesfight.client.bean.progress.TreeItem;
import com.talbevan.piratesfight.client.bean.tabs.market.Goods;

class ItemTouchListener implements View.OnTouchListener{
    final MainTabView shop;
    final View view;
    final TreeItem item;
    final Goods goods;

    ItemTouchListener(MainTabView shop, View view, TreeItem item, Goods goods) {
        this.shop = shop;
        this.view = view;
        this.item = item;
        this.goods = goods;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                shop.spareView = this.view;
                shop.treeDragging = true;
                break;
            case MotionEvent.ACTION_UP:
                // Disabled before the goods dialog opens, so repeat taps are ignored.
                view.setEnabled(false);
                shop.showGoodsDialog(item.getStatus(), item, goods, view);
                break;
        }
        return false;
    }
}
