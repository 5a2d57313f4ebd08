/*
 * Confirms opening a tree item: shows progress, dismisses the dialog and sends an OPEN_ITEM
 * request with the item id through the shop's progress request method.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.bean.progress.ProgressAction;
import com.talbevan.piratesfight.client.bean.progress.ProgressActionRequest;
import com.talbevan.piratesfight.client.bean.progress.TreeItem;

class OpenTreeItemClickListener implements View.OnClickListener{
    final MainTabView shop;
    final Dialog dialog;
    final TreeItem item;

    OpenTreeItemClickListener(MainTabView shop, Dialog dialog, TreeItem item) {
        this.shop = shop;
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        shop.activity.setProgressVisible(true);
        dialog.dismiss();
        ProgressActionRequest request = new ProgressActionRequest(ProgressAction.OPEN_ITEM);

        request.setTreeItemID(item.getId());

        // The item is handed over along with the request, not only its id.
        shop.sendProgressRequest(item, request);
    }
}
