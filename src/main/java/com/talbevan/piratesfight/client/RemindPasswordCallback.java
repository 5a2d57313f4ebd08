/*
 * Receives the server's answer to a password reminder request and posts either the result display
 * or the error display to the start activity's UI thread.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientRemindPasswordResponse;

class RemindPasswordCallback implements ResponseCallback {

    final StartActivity activity;

    RemindPasswordCallback(StartActivity startActivity) {
        activity = startActivity;
    }

    @Override
    public void onResponse(Object obj) {
        // Assumes the payload is a ClientRemindPasswordResponse; any other type throws
        // ClassCastException.
        handleRemindResponse((ClientRemindPasswordResponse) obj);
    }

    public void handleRemindResponse(ClientRemindPasswordResponse response) {
        activity.runOnUiThread(new ShowRemindResultRunnable(this, response));
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        activity.runOnUiThread(new ShowErrorRunnable2(this, errorResponse));
    }
}
