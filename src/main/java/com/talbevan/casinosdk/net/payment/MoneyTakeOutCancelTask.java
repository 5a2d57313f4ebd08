/*
 * Sends a cancel request for the take-out identified by themeId and passes the one-byte status
 * that the server returns to the listener.
 */
package com.talbevan.casinosdk.net.payment;

import com.talbevan.casinosdk.Connection;
import com.talbevan.casinosdk.net.ServerRequestTask;

import java.io.IOException;

public class MoneyTakeOutCancelTask extends ServerRequestTask {

    private int themeId;

    public MoneyTakeOutCancelTask(MoneyTakeOutCancelResponseListener responseListener, int themeId) {
        super(responseListener);
        this.themeId = themeId;
    }

    @Override
    public void process(Connection connection) throws IOException {
        connection.write((byte) 62);
        connection.write((byte) 65);
        // The request is only the two command bytes and the id, and the reply is one status byte
        // read after the flush.
        connection.writeInt4(themeId);
        connection.flush();
        ((MoneyTakeOutCancelResponseListener) responseListener).onResponse(connection.read());
    }
}
