/*
 * Applies the reply to a tree request on the UI thread. Only the GET_TREE action is processed, and
 * its status decides the outcome: the received tree is stored, cached and drawn; an error just
 * ends the progress; or the tree area is cleared with a notice. Every other action only hides the
 * progress indicator.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.progress.ProgressActionResponse;
import com.talbevan.piratesfight.client.bean.tabs.market.MarketUtils;

class TreeResponseRunnable2 implements Runnable {
    final TreeResponseListener owner;
    final ProgressActionResponse response;

    TreeResponseRunnable2(TreeResponseListener owner, ProgressActionResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        switch (owner.action) {
            case GET_TREE:
                switch (response.getStatus()) {
                    case OK:
                        // Passes now plus 300000 ms (five minutes) to setNextTreeRequest; a reply
                        // at time t ms sets t + 300000.
                        MarketUtils.setNextTreeRequest(System.currentTimeMillis() + 300000);

                        // The tree is kept on the fragment and cached in MarketUtils under treeId
                        // before either build method runs.
                        owner.owner.tree = response.getTree();
                        MarketUtils.addTree(owner.treeId, response.getTree());

                        // A treeId of 0 selects buildTree; any other ID selects buildTree2.
                        if (owner.treeId == 0) {
                            owner.owner.buildTree();
                        } else {
                            owner.owner.buildTree2();
                        }

                        owner.owner.activity.setProgressVisible(false);
                        break;
                    case ERROR:
                        owner.owner.activity.setProgressVisible(false);
                        break;
                    case TREE_NOT_EXIST:
                        owner.owner.app.showNotification(owner.owner.activity, owner.owner.resources.getString(R.string.treeNotExist));
                        owner.owner.treeContainer.removeAllViewsInLayout();
                        owner.owner.progressView.setVisibility(View.VISIBLE);
                        owner.owner.activity.setProgressVisible(false);
                        break;
                    case UNDEFINED_ACTION:
                        owner.owner.activity.setProgressVisible(false);
                        break;
                }
                break;
            default:
                owner.owner.activity.setProgressVisible(false);
                break;
        }
    }
}
