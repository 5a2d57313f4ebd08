/*
 * Relays the server's answer to an auth request back to the start activity, keeping the original
 * request so the activity knows which auth type was answered.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.AuthRequest;
import com.talbevan.piratesfight.client.bean.client.AuthResponse;

class AuthCallback implements ResponseCallback {

    final StartActivity activity;
    final AuthRequest request;

    AuthCallback(StartActivity startActivity, AuthRequest authRequest) {
        activity = startActivity;
        request = authRequest;
    }

    @Override
    public void onResponse(Object obj) {
        // The cast assumes the connection delivers an AuthResponse here; any other object type
        // throws ClassCastException.
        handleAuthResponse((AuthResponse) obj);
    }

    public void handleAuthResponse(AuthResponse response) {
        activity.handleAuthResponse(request, response);
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        // The error display is posted through runOnUiThread so its notification and loading reset
        // touch views on the UI thread.
        activity.runOnUiThread(new ShowAuthErrorRunnable(this, errorResponse));
    }
}
