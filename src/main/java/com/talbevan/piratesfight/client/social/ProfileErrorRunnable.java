/*
 * Runs on the UI thread when a profile request fails. It shows the error text, hands the error to
 * the shared error handler and hides the progress indicator.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class ProfileErrorRunnable implements Runnable {
    final ProfileResponseListener holder;
    final ErrorResponse error;

    ProfileErrorRunnable(ProfileResponseListener parent, ErrorResponse resp) {
        holder=parent;
        error=resp;
    }

    @Override
    public void run() {
        holder.fragment.app.showNotification(holder.fragment.activity, error.getMessage());
        ClientUtils.onErrorAction(error, holder.fragment.activity);
        holder.fragment.activity.setProgressVisible(false);
    }
}
