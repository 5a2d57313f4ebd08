/*
 * Each pass resets the packet length, blocks on receive, copies the datagram out and hands it to
 * packageBufferedBuilder, which returns a finished message or null while parts are missing.
 * Finished messages go to the listener registered for their class; failures go to client.onError.
 */
package com.obvovia.np.client.udp;

import com.obvovia.np.client.ResponseListener;

import java.nio.ByteBuffer;
import java.util.logging.Level;

/**
 * Receiver loop of a UDPClient: puts datagrams back together into messages and hands each to the
 * listener of its class.
 */
class ReceiveRunnable implements Runnable {
    private final UDPClient client;

    ReceiveRunnable(UDPClient client) {
        this.client = client;
    }

    public void run() {
        while (client.alive) {
            try {
                // receive shrinks the packet length to the datagram just read, so without this
                // reset later datagrams would be cut short.
                client.inDatagramPacket.setLength(client.inBuffer.length);
                client.datagramSocket.receive(client.inDatagramPacket);
                byte[] bytes = new byte[client.inDatagramPacket.getLength()];
                // Copied out because the next receive overwrites inBuffer.
                System.arraycopy(client.inBuffer, client.inDatagramPacket.getOffset(), bytes, 0, bytes.length);
                Object value = client.packageBufferedBuilder.handle(ByteBuffer.wrap(bytes));
                if (value != null) {
                    // Lookup is by exact class, so a subclass without its own entry is dropped.
                    ResponseListener listener = (ResponseListener) client.responseListenerMap.get(value.getClass());
                    if (listener != null) {
                        listener.onResponse(value);
                    }
                }
            } catch (Exception e) {
                if (client.alive) {
                    UDPClient.LOGGER.log(Level.WARNING, "receive failed", e);
                    client.onError(e);
                }
            }
        }
    }
}
