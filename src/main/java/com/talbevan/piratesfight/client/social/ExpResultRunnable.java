/*
 * Handles a ProgressActionResponse received by a SendShipExpResponseHandler, reaching the fragment
 * through the handler's parent. The status selects either a client data refresh or a failure
 * message, and the parent's dialog is closed afterwards.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.client.ClientDataUpdateType;
import com.talbevan.piratesfight.client.bean.progress.ProgressActionResponse;

class ExpResultRunnable implements Runnable {
    final SendShipExpResponseHandler owner;
    final ProgressActionResponse response;

    ExpResultRunnable(SendShipExpResponseHandler owner, ProgressActionResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        // On TRANS_OK the progress indicator stays on until ExpResultCallback runs after
        // updateClientData. TRANS_NO_EXP, TRANS_NO_MONEY and TRANS_ERROR each hide it at once and
        // show their own message. Any other status leaves it untouched.
        switch (response.getStatus()) {
            case TRANS_OK:
                owner.parent.market.activity.updateClientData(ClientDataUpdateType.UPDATE_ALL_WITHOUT_GO0DS, false, new ExpResultCallback(this));
                break;
            case TRANS_NO_EXP:
                owner.parent.market.activity.setProgressVisible(false);
                owner.parent.market.app.showNotification(owner.parent.market.activity, owner.parent.market.resources.getString(R.string.trans_exp_no_exp));
                break;
            case TRANS_NO_MONEY:
                owner.parent.market.activity.setProgressVisible(false);
                owner.parent.market.app.showNotification(owner.parent.market.activity, owner.parent.market.resources.getString(R.string.trans_exp_no_money));
                break;
            case TRANS_ERROR:
                owner.parent.market.activity.setProgressVisible(false);
                owner.parent.market.app.showNotification(owner.parent.market.activity, owner.parent.market.resources.getString(R.string.trans_exp_error));
                break;
        }

        // This runs whatever the status was, so the dialog closes even while a refresh is still
        // running. A dismissal exception is ignored.
        try {
            if (owner.parent.dialog.isShowing()) {
                owner.parent.dialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }
}
