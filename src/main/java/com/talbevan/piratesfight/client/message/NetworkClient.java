/*
 * Common interface for the UDP, TCP and HTTP transports, so NetworkSession can swap transports on
 * reconnect without knowing which one it holds.
 */
package com.talbevan.piratesfight.client.message;

import com.obvovia.np.client.Request;
import com.obvovia.np.client.ResponseListener;
import com.obvovia.np.client.listener.NPErrorListener;

public interface NetworkClient {

    void registerListener(Class messageClass, ResponseListener listener);
    void registerErrorListener(NPErrorListener listener);
    void sendRequest(Request request);
    void startClient();
    void stopClient();

    TransportType getType();
}
