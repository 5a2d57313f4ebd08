package com.obvovia.np.client.udp;

import com.obvovia.np.client.Request;
import com.obvovia.np.client.listener.NPError;

import java.nio.ByteBuffer;
import java.util.logging.Level;

/**
 * Sender loop of a UDPClient: encodes each queued request and sends it as one datagram, or as
 * several parts sharing one package id when it is longer than the configured package length.
 */
class SendRunnable implements Runnable {
    private final UDPClient client;

    SendRunnable(UDPClient client) {
        this.client = client;
    }

    public void run() {
        while (client.alive) {
            Request request = null;
            synchronized (client.requests) {
                if (client.requests.isEmpty()) {
                    try {
                        // stop() does not notify, so the wait is bounded
                        client.requests.wait(1000);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                if (!client.requests.isEmpty()) {
                    request = (Request) client.requests.remove(0);
                }
            }
            if (request == null || !client.alive) {
                continue;
            }
            try {
                client.bodyByteArrayOutputStream.reset();
                client.parserManager.write(request.getRequestClass(), client.bodyDataOutputStream, request.getValue());
                long packageId = client.requestPackageCounter.incrementAndGet();
                ByteBuffer[] parts = client.packageBufferedBuilder.breakBytes(client.bodyByteArrayOutputStream);
                if (parts == null) {
                    client.send(packageId, 1, 0, client.bodyByteArrayOutputStream.toByteArray());
                } else {
                    for (int i = 0; i < parts.length; i++) {
                        client.send(packageId, parts.length, i, parts[i].array());
                    }
                }
            } catch (Exception e) {
                if (client.alive) {
                    UDPClient.LOGGER.log(Level.WARNING, "send failed " + request, e);
                    client.onError(e);
                }
            }
        }
    }
}
