/*
 * Handles the reply to a support conversation request. A successful reply is turned into list
 * entries by SupportListUpdateTask, and a failure is reported by SupportErrorTask. Both run on the
 * owner's UI thread, so view changes stay there.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.support.SupportResponse;

class SupportCallback implements ResponseCallback {

    final RatingFragment owner;

    SupportCallback(RatingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object result) {
        handleSupportResponse((SupportResponse) result);
    }

    public void handleSupportResponse(SupportResponse response) {
        owner.activity.runOnUiThread(new SupportListUpdateTask(this, response));
    }

    @Override
    public void onError(ErrorResponse errorresponse) {
        owner.activity.runOnUiThread(new SupportErrorTask(this, errorresponse));
    }
}
