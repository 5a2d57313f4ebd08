/*
 * Callback that ExpResultRunnable passes to updateClientData on TRANS_OK. After the refresh it
 * redraws the cannon ball list, rebuilds the transfer list, hides the progress indicator and shows
 * the success message, reaching the fragment through the handler's parent.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.TabCallback;

class ExpResultCallback implements TabCallback {
    final ExpResultRunnable parent;

    ExpResultCallback(ExpResultRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void invoke() {
        parent.owner.parent.market.cannonBallListController.notifyDataSetChanged();
        parent.owner.parent.market.setupTransferList();
        parent.owner.parent.market.activity.setProgressVisible(false);
        parent.owner.parent.market.app.showNotification(parent.owner.parent.market.activity, parent.owner.parent.market.resources.getString(R.string.trans_exp_ok));
    }
}
