/*
 * Leaves the poker game by sending the single byte 0x16 and reads nothing back; any
 * ResponseListener is accepted because none of its methods is called.
 */
package com.talbevan.casinosdk.net.poker;

import com.talbevan.casinosdk.Connection;
import com.talbevan.casinosdk.net.ResponseListener;
import com.talbevan.casinosdk.net.ServerRequestTask;

import java.io.IOException;

public class PokerGameExitTask extends ServerRequestTask {

    private static final byte BYTE_EXIT = 0x16;

    public PokerGameExitTask(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public void process(Connection connection) throws IOException {
        connection.write(BYTE_EXIT);
        connection.flush();
    }
}
