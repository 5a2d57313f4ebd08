package com.obvovia.np.client;

import java.util.logging.Level;

/**
 * Reader loop of a TCPClient: reads messages and hands each to the listener of its class. Any
 * failure while the client is active (timeout, closed stream, bad data) reconnects.
 */
class ResponseRunnable implements Runnable {
    private final TCPClient client;

    ResponseRunnable(TCPClient client) {
        this.client = client;
    }

    public void run() {
        while (client.active) {
            try {
                client.read();
            } catch (Exception e) {
                if (client.active) {
                    TCPClient.LOGGER.log(Level.WARNING, "read failed", e);
                    client.reconnect(1);
                }
            }
        }
    }
}
