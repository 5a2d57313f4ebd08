/*
 * Confirms opening a tree item for pearls: shows progress, closes the dialog and sends an
 * OPEN_ITEM_BY_PEARLS request carrying the item id through the shop, which also receives the item
 * itself.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.bean.progress.ProgressAction;
import com.talbevan.piratesfight.client.bean.progress.ProgressActionRequest;
import com.talbevan.piratesfight.client.bean.progress.TreeItem;

class OpenTreeItemByPearlsListener implements View.OnClickListener{
    final MainTabView shop;
    final Dialog dialog;
    final TreeItem item;

    OpenTreeItemByPearlsListener(MainTabView shop, Dialog dialog, TreeItem item) {
        this.shop = shop;
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        shop.activity.setProgressVisible(true);
        dialog.dismiss();

        // Only the action differs from the plain open listener; the rest of the flow is the same.
        ProgressActionRequest actionRequest = new ProgressActionRequest(ProgressAction.OPEN_ITEM_BY_PEARLS);
        actionRequest.setTreeItemID(item.getId());

        shop.sendProgressRequest(item, actionRequest);
    }
}
