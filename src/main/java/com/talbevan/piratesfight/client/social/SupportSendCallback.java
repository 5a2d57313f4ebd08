/*
 * Handles the reply to sending a message to support. The reply goes to SupportSendUpdateTask and a
 * failure goes to SupportSendErrorTask, each run on the owner's UI thread so it can change views.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.support.SupportSendResponse;

class SupportSendCallback implements ResponseCallback {

    final RatingFragment owner;

    SupportSendCallback(RatingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object result) {
        handleSupportSendResponse((SupportSendResponse)result);
    }

    public void handleSupportSendResponse(SupportSendResponse response) {
        owner.activity.runOnUiThread(new SupportSendUpdateTask(this, response));
    }

    @Override
    public void onError(ErrorResponse errorresponse) {
        owner.activity.runOnUiThread(new SupportSendErrorTask(this, errorresponse));
    }
}
