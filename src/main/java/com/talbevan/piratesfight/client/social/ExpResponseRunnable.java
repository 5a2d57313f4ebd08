/*
 * Applies the result of an experience send on the UI thread. The response status decides between
 * refreshing client data and showing one of three failure messages, and the request's dialog is
 * closed afterwards.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.client.ClientDataUpdateType;
import com.talbevan.piratesfight.client.bean.progress.ProgressActionResponse;

class ExpResponseRunnable implements Runnable {
    final ExpResponseListener owner;
    final ProgressActionResponse response;

    ExpResponseRunnable(ExpResponseListener owner, ProgressActionResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        // TRANS_OK leaves the progress indicator visible, because ExpResponseCallback hides it
        // once updateClientData finishes. The three failure statuses hide it here and show their
        // own message. Any other status changes nothing in this switch.
        switch (response.getStatus()) {
            case TRANS_OK:
                owner.parent.owner.activity.updateClientData(ClientDataUpdateType.UPDATE_ALL_WITHOUT_GO0DS, false, new ExpResponseCallback(this));
                break;
            case TRANS_NO_EXP:
                owner.parent.owner.activity.setProgressVisible(false);
                owner.parent.owner.app.showNotification(owner.parent.owner.activity, owner.parent.owner.resources.getString(R.string.trans_exp_no_exp));
                break;
            case TRANS_NO_MONEY:
                owner.parent.owner.activity.setProgressVisible(false);
                owner.parent.owner.app.showNotification(owner.parent.owner.activity, owner.parent.owner.resources.getString(R.string.trans_exp_no_money));
                break;
            case TRANS_ERROR:
                owner.parent.owner.activity.setProgressVisible(false);
                owner.parent.owner.app.showNotification(owner.parent.owner.activity, owner.parent.owner.resources.getString(R.string.trans_exp_error));
                break;
        }

        // This runs for every status, including TRANS_OK while the refresh is still pending. The
        // isShowing check and the swallowed exception keep an already closed dialog from raising
        // an error.
        try {
            if (owner.parent.dialog.isShowing()) {
                owner.parent.dialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }
}
