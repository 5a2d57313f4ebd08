/*
 * Sends the held-card flags after 0x07, one byte each, and hands the reply type to processType;
 * the bytes sent are the same as those of PokerGameDrawTask.
 */
package com.talbevan.casinosdk.net.poker;

import com.talbevan.casinosdk.Connection;

import java.io.IOException;

public class PokerGameKeepTask extends AbstractPokerGameTask {

    private static final byte BYTE_CLIENT_KEEP_CARDS = 0x07;

    private boolean[] hold;

    public PokerGameKeepTask(PokerGameResponseListener responseListener, boolean[] hold) {
        super(responseListener);
        this.hold = hold;
    }

    @Override
    public void process(Connection connection) throws IOException {
        connection.write(BYTE_CLIENT_KEEP_CARDS);
        // hold needs CARD_COUNT entries; a shorter array throws ArrayIndexOutOfBoundsException and
        // a null one throws NullPointerException.
        for (int i = 0; i < CARD_COUNT; i++)
            connection.write((byte) (hold[i] ? 1 : 0));
        connection.flush();
        int type = connection.read();
        processType(connection, type);
    }
}
