/*
 * Logs the message of an authorization response at trace level. TcpClientFactory installs it as
 * the listener for the authorization exchange of each TCP client it builds.
 */
package com.talbevan.piratesfight.client.message;

import com.obvovia.np.client.ResponseListener;
import com.obvovia.serialize.AuthorizationResponse;
import com.talbevan.piratesfight.client.logger.Logger;

final class AuthResponseLogger implements ResponseListener {

    @Override
    public void onResponse(Object response) {
        // The cast assumes only AuthorizationResponse objects arrive here; any other type throws
        // ClassCastException.
        logResponse((AuthorizationResponse) response);
    }

    public void logResponse(AuthorizationResponse authorizationResponse) {
        Logger.trace("BinaryTCPClientFactory " + authorizationResponse.getMessage());
    }
}
