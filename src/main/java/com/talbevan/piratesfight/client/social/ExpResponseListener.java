/*
 * Receives the server's answer to the SEND_SHIP_EXP request that ExpSendClickListener enqueues.
 * Both outcomes are forwarded to the activity's UI thread: a response goes to ExpResponseRunnable
 * and an error to ExpResponseErrorRunnable. This way every view change they make happens on the UI
 * thread.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.progress.ProgressActionResponse;

class ExpResponseListener implements ResponseCallback<ProgressActionResponse> {
    final ExpSendClickListener parent;

    ExpResponseListener(ExpSendClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(ProgressActionResponse response) {
        parent.owner.activity.runOnUiThread(new ExpResponseRunnable(this, response));
    }

    @Override
    public void onError(ErrorResponse response) {
        parent.owner.activity.runOnUiThread(new ExpResponseErrorRunnable(this, response));
    }

}
