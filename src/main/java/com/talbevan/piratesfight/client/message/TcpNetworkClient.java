/*
 * TCP transport for NetworkSession. Connection errors raised on start are logged, not thrown, so
 * reconnect goes on to send the pending request, which is queued through addRequest.
 */
package com.talbevan.piratesfight.client.message;

import com.obvovia.np.client.TCPClient;
import com.obvovia.np.client.NPClientConfig;
import com.obvovia.np.client.Request;
import com.obvovia.np.client.ResponseListener;
import com.obvovia.np.client.listener.NPErrorListener;
import com.talbevan.piratesfight.client.logger.Logger;

/**
 * Adapts TCPClient to NetworkClient by forwarding to the inherited methods.
 */
public class TcpNetworkClient extends TCPClient implements NetworkClient {

    public TcpNetworkClient(NPClientConfig config) {
        super(config);
    }

    @Override
    public void registerListener(Class messageClass, ResponseListener listener) {
        // The library stores the listener per message class; NetworkSession passes null for the
        // request class.
        super.initializeClass(messageClass, listener);
    }

    @Override
    public void registerErrorListener(NPErrorListener listener) {
        super.setErrorListener(listener);
    }

    @Override
    public void sendRequest(Request request) {
        super.addRequest(request);
    }

    @Override
    public void startClient() {
        try {
            // The exception is swallowed here, so callers cannot tell a failed connect from a
            // successful one.
            super.connect();
        } catch (Exception e) {
            Logger.error("Error start client", e);
        }
    }

    @Override
    public void stopClient() {
        super.disconnect();
    }

    @Override
    public TransportType getType() {
        return TransportType.TCP;
    }

}
