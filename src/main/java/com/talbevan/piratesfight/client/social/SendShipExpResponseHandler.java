/*
 * Callback for the SEND_SHIP_EXP request queued by SendShipExpClickListener. The reply, cast to
 * ProgressActionResponse, is wrapped in ExpResultRunnable, and an error is wrapped in
 * ExpErrorRunnable. Both are posted to the UI thread through the parent's market activity, with
 * this handler passed to each.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.progress.ProgressActionResponse;

class SendShipExpResponseHandler implements ResponseCallback {
        final SendShipExpClickListener parent;
        SendShipExpResponseHandler(SendShipExpClickListener parent) {
                this.parent = parent;
        }

        @Override
        public void onResponse(Object object) {handleResponse((ProgressActionResponse) object);}
        public void handleResponse(final ProgressActionResponse response) {
                parent.market.activity.runOnUiThread(new ExpResultRunnable(this, response));
        }

        @Override
        public void onError(ErrorResponse response) {
                parent.market.activity.runOnUiThread(new ExpErrorRunnable(this, response));
        }
}
