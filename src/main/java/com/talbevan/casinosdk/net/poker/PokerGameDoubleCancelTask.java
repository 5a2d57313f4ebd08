/*
 * Sends BYTE_DOUBLE with a zero argument byte and returns without reading a reply, so this task
 * calls no listener method.
 */
package com.talbevan.casinosdk.net.poker;

import com.talbevan.casinosdk.Connection;

import java.io.IOException;

public class PokerGameDoubleCancelTask extends AbstractPokerGameTask {


    public PokerGameDoubleCancelTask(PokerGameResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public void process(Connection connection) throws IOException {
        connection.write(BYTE_DOUBLE);
        connection.write((byte) 0x00);
        connection.flush();
    }
}
