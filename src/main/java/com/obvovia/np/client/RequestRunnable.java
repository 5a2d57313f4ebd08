package com.obvovia.np.client;

import java.io.IOException;
import java.util.logging.Level;

/**
 * Writer loop of a TCPClient: sends queued requests one by one until the client stops. A failed
 * send drops that request and reconnects.
 */
class RequestRunnable implements Runnable {
    private final TCPClient client;

    RequestRunnable(TCPClient client) {
        this.client = client;
    }

    public void run() {
        while (client.active) {
            Request request = null;
            synchronized (client.requests) {
                if (client.requests.isEmpty()) {
                    try {
                        // disconnect() clears the queue without notifying, so the wait is bounded
                        client.requests.wait(1000);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                if (!client.requests.isEmpty()) {
                    request = (Request) client.requests.remove(0);
                }
            }
            if (request == null || !client.active) {
                continue;
            }
            try {
                client.send(request);
            } catch (IOException e) {
                if (client.active) {
                    TCPClient.LOGGER.log(Level.WARNING, "send failed " + request, e);
                    client.reconnect(1);
                }
            }
        }
    }
}
