/*
 * Applies a tree request result on the UI thread. For GET_TREE with status OK, it stores the tree
 * on the shop and in MarketUtils under the request's tree id, rebuilds the tree layout and hides
 * progress. The other listed statuses only hide progress, with a notification for a missing tree.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.progress.ProgressActionResponse;
import com.talbevan.piratesfight.client.bean.tabs.market.MarketUtils;

class TreeResponseRunnable implements Runnable{
    final TreeRequestCallback parent;
    final ProgressActionResponse response;

    TreeResponseRunnable(TreeRequestCallback parent, ProgressActionResponse response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void run() {
        switch (parent.action){
            case GET_TREE:
                switch (response.getStatus()){

                    case OK:
                        // The next tree request time is now plus 5 * 60000 ms, which is five
                        // minutes.
                        MarketUtils.setNextTreeRequest(System.currentTimeMillis() + 5 * 60000);
                        parent.shop.currentTree = response.getTree();
                        MarketUtils.addTree(parent.treeId, response.getTree());
                        parent.shop.buildTreeLayout();
                        parent.shop.activity.setProgressVisible(false);
                        break;
                    case TREE_NOT_EXIST:
                        parent.shop.app.showNotification(parent.shop.activity, parent.shop.resources.getString(R.string.treeNotExist));
                        parent.shop.activity.setProgressVisible(false);
                        break;
                    case ERROR:
                        parent.shop.activity.setProgressVisible(false);
                        break;
                    case UNDEFINED_ACTION:
                        parent.shop.activity.setProgressVisible(false);
                        break;
                }
                break;

            // Any other action only hides progress; under GET_TREE an unlisted status does
            // nothing.
            default:
                parent.shop.activity.setProgressVisible(false);
                break;
        }
    }
}
