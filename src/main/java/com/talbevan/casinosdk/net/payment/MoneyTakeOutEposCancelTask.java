/*
 * Cancels an earlier take-out request by its id, using group byte 66 with COMMAND_CANCEL, and
 * passes the one-byte reply status to the listener.
 */
package com.talbevan.casinosdk.net.payment;

import com.talbevan.casinosdk.Connection;
import com.talbevan.casinosdk.net.ServerRequestTask;

import java.io.IOException;

public class MoneyTakeOutEposCancelTask extends ServerRequestTask {

    public static final byte COMMAND_CANCEL = 3;

    private int requestId;


    public MoneyTakeOutEposCancelTask(MoneyTakeOutEposCancelResponseListener responseListener, int requestId) {
        super(responseListener);
        this.requestId = requestId;
    }

    @Override
    public void process(Connection connection) throws IOException {
        connection.write((byte) 66);
        connection.write(COMMAND_CANCEL);
        // The id is written with writeInt4, which matches the id field that
        // MoneyTakeOutEposRequestsTask reads with readInt4.
        connection.writeInt4(requestId);
        connection.flush();
        ((MoneyTakeOutEposCancelResponseListener) responseListener).onResponse(connection.read());
    }
}
