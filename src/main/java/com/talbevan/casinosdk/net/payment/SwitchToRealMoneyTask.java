/*
 * Sends command group 67 with COMMAND_SWITCH_TO_REAL_MONEY and a zero argument byte, then passes
 * the one-byte response code to the listener unchanged.
 */
package com.talbevan.casinosdk.net.payment;

import com.talbevan.casinosdk.Connection;
import com.talbevan.casinosdk.net.ServerRequestTask;

import java.io.IOException;

public class SwitchToRealMoneyTask extends ServerRequestTask {

    public static final byte COMMAND_SWITCH_TO_REAL_MONEY = 0x03;

    public SwitchToRealMoneyTask(SwitchToRealMoneyResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public void process(Connection connection) throws IOException {
        connection.write((byte) 67);
        connection.write(COMMAND_SWITCH_TO_REAL_MONEY);
        // The trailing 0x00 completes the three-byte request, and no other data is sent.
        connection.write((byte)0x00);
        connection.flush();
        int responseCode = connection.read();
        ((SwitchToRealMoneyResponseListener)responseListener).onResponse(responseCode);
    }
}
