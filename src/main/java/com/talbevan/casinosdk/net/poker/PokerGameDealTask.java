/*
 * Starts a hand by sending 0x05 and the bet, then reads the reply type and leaves decoding to
 * processType.
 */
package com.talbevan.casinosdk.net.poker;

import android.util.Log;

import com.talbevan.casinosdk.Connection;

import java.io.IOException;

public class PokerGameDealTask extends AbstractPokerGameTask {

    private static final byte BYTE_CLIENT_ASK_START = 0x05;

    private int bet;

    public PokerGameDealTask(PokerGameResponseListener responseListener, int bet) {
        super(responseListener);
        this.bet = bet;
    }

    @Override
    public void process(Connection connection) throws IOException {
        Log.i("S2W", String.format("PokerGameDealTask.process bet=%s", bet));
        connection.write(BYTE_CLIENT_ASK_START);
        // The bet is written with writeInt4 exactly as given, with no range check here.
        connection.writeInt4(bet);
        connection.flush();
        int type = connection.read();
        processType(connection, type);
    }

}
