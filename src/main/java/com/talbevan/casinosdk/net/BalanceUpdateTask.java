/*
 * Requests the player's balance: it sends the money tag, flushes, then reads a one-byte reply tag
 * followed by a four-byte amount for the listener.
 */
package com.talbevan.casinosdk.net;

import com.talbevan.casinosdk.Connection;

import java.io.IOException;

public class BalanceUpdateTask extends ServerRequestTask {

    public static final byte BYTE_MONEY = 41;

    public BalanceUpdateTask(BalanceUpdateListener responseListener) {
        super(responseListener);
    }

    @Override
    public void process(Connection connection) throws IOException {
        connection.write(BYTE_MONEY);
        connection.flush();

        final byte first = (byte) connection.read();
        // Any other reply tag is ignored, so the amount stays unread and the listener gets no
        // call.
        if (first == BYTE_MONEY) {
            final int money = connection.readInt4();
            ((BalanceUpdateListener)responseListener).onUpdateMoney(money);
        }
    }
}
