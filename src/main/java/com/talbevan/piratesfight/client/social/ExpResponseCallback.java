/*
 * Callback that ExpResponseRunnable passes to updateClientData on TRANS_OK. Once the client data
 * has been refreshed, it redraws the cannon ball list, rebuilds the transfer list, hides the
 * progress indicator and shows the transfer-success message.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.TabCallback;

class ExpResponseCallback implements TabCallback {
    final ExpResponseRunnable parent;

    ExpResponseCallback(ExpResponseRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void invoke() {
        parent.owner.parent.owner.cannonBallListController.notifyDataSetChanged();
        parent.owner.parent.owner.setupTransferList();
        parent.owner.parent.owner.activity.setProgressVisible(false);
        parent.owner.parent.owner.app.showNotification(parent.owner.parent.owner.activity, parent.owner.parent.owner.resources.getString(R.string.trans_exp_ok));
    }
}
