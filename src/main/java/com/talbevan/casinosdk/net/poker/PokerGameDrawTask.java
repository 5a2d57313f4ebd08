/*
 * Sends 0x07 followed by one byte per card, 1 for held and 0 otherwise, then decodes the reply
 * through processType.
 */
package com.talbevan.casinosdk.net.poker;

import com.talbevan.casinosdk.Connection;

import java.io.IOException;

public class PokerGameDrawTask extends AbstractPokerGameTask {

    protected static final byte BYTE_CLIENT_KEEP_CARDS = 0x07;

    private boolean[] holds;

    public PokerGameDrawTask(PokerGameResponseListener responseListener, boolean[] holds) {
        super(responseListener);
        this.holds = holds;
    }

    @Override
    public void process(Connection connection) throws IOException {
        connection.write(BYTE_CLIENT_KEEP_CARDS);
        // holds needs at least CARD_COUNT entries or the loop throws
        // ArrayIndexOutOfBoundsException; for example, {true,false,false,true,false} sends
        // 1,0,0,1,0.
        for (int i = 0; i < CARD_COUNT; i++)
            connection.write((byte) (holds[i] ? 1 : 0));
        connection.flush();
        int type = connection.read();
        processType(connection, type);
    }


}
