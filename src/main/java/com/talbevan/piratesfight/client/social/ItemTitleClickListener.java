/*
 * Title click in the goods dialog: opens the item dialog for the goods title and tree item, then
 * closes the goods dialog and re-enables the stored tree view.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.bean.progress.TreeItem;
import com.talbevan.piratesfight.client.bean.tabs.market.Goods;

class ItemTitleClickListener implements View.OnClickListener{
    final MainTabView shop;
    final Goods goods;
    final TreeItem item;
    final Dialog dialog;
    final View view;

    ItemTitleClickListener(MainTabView shop, Goods goods, TreeItem item, Dialog dialog, View view) {
        this.shop = shop;
        this.goods = goods;
        this.item = item;
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        shop.showOpenItemDialog(goods.getTitle(), item);
        // The dismiss is guarded so an exception cannot skip re-enabling the view below.
        try {
            if (dialog.isShowing())
                dialog.dismiss();
        } catch (Exception e){}
        this.view.setEnabled(true);
    }
}
