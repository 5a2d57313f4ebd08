/*
 * Runs on the UI thread after a failed ban request and hands the error, with the activity reached
 * through the callback's RatingFragment, to ClientUtils.onErrorAction.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class BanClientErrorRunnable implements Runnable {
    final BanClientCallback parent;
    final ErrorResponse error;

    BanClientErrorRunnable(BanClientCallback parent, ErrorResponse error) {
        this.parent = parent;
        this.error = error;
    }

    @Override
    public void run() {
        ClientUtils.onErrorAction(error, parent.owner.activity);
    }
}
