/*
 * Runs on the UI thread after a failed delete-dialog request: it shows the server's error text as
 * a notification, hands the error to ClientUtils.onErrorAction, then hides the activity's progress
 * indicator, reaching the fragment through two parent links.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class DeleteDialogErrorRunnable implements Runnable {
    final DeleteDialogCallback parent;
    final ErrorResponse error;

    DeleteDialogErrorRunnable(DeleteDialogCallback parent, ErrorResponse error) {
        this.parent = parent;
        this.error = error;
    }

    @Override
    public void run() {
        parent.parent.owner.app.showNotification(parent.parent.owner.activity, error.getMessage());
        ClientUtils.onErrorAction(error, parent.parent.owner.activity);
        parent.parent.owner.activity.setProgressVisible(false);
    }
}
