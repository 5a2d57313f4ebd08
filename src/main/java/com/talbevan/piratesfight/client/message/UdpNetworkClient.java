/*
 * UDP transport for NetworkSession, forwarding listener registration, requests, start and stop to
 * the library's UDPClient. Start failures are logged rather than thrown.
 */
package com.talbevan.piratesfight.client.message;

import com.obvovia.np.client.Request;
import com.obvovia.np.client.ResponseListener;
import com.obvovia.np.client.listener.NPErrorListener;
import com.obvovia.np.client.udp.UDPClient;
import com.obvovia.np.client.udp.UDPClientConfig;
import com.talbevan.piratesfight.client.logger.Logger;

import java.net.UnknownHostException;

public class UdpNetworkClient extends UDPClient implements NetworkClient {

    public UdpNetworkClient(UDPClientConfig config) throws UnknownHostException {
        super(config);
    }

    @Override
    public void registerListener(Class messageClass, ResponseListener listener) {
        super.initializeClass(messageClass, listener);
    }

    /**
     * Does nothing; UdpClientFactory sets the error listener directly with setErrorListener.
     */
    @Override
    public void registerErrorListener(NPErrorListener listener) {
    }

    @Override
    public void sendRequest(Request request) {
        // Requests are queued in the library client, which does the sending.
        super.addRequest(request);
    }

    @Override
    public void startClient() {
        try {
            super.start();
        } catch (Exception e) {
            Logger.error("Error start client", e);
        }
    }

    @Override
    public void stopClient() {
        super.stop();
    }

    @Override
    public TransportType getType() {
        return TransportType.UDP;
    }

}
