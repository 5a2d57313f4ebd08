/*
 * Enters a poker room in two round trips on one connection. process sends 0x10 with roomId and
 * expects 0x11 followed by the machine list; startMachine then sends 0x28 with roomId and
 * subGameId and decodes the start reply. The outcome reaches the listener as onEnterPoker,
 * onMachineBusy, onError or onMachineReadError. An unknown first reply code throws
 * IllegalArgumentException.
 */
package com.talbevan.casinosdk.net.poker;

import android.util.Log;

import com.talbevan.casinosdk.Connection;
import com.talbevan.casinosdk.net.MachineReader;
import com.talbevan.casinosdk.net.ServerRequestTask;

import java.io.IOException;

public class PokerEnterTask extends ServerRequestTask {

    private int roomId;
    private int subGameId;

    public PokerEnterTask(PokerEnterResponseListener responseListener, int roomId, int subGameId) {
        super(responseListener);
        this.roomId = roomId;
        this.subGameId = subGameId;
    }

    @Override
    public void process(Connection connection) throws IOException {
        connection.write((byte) 0x10);
        connection.writeInt2(roomId);
        connection.flush();

        // read() returns an int, and after the cast to byte it still compares equal to the small
        // codes 0x11 and 0x1F checked below.
        byte command = (byte) connection.read();
        if (command == 0x11) {
            // The machine list is read so the stream moves past it; the result is not used here.
            new MachineReader().readMachines(connection);
            startMachine(connection);
        } else if (command == 0x1F) {
            Log.e("CSN", "Some shit happened. " + connection.readString());
            ((PokerEnterResponseListener) responseListener).onMachineReadError();
        } else {
            throw new IllegalArgumentException("Unknown code " + command);
        }
    }

    private void startMachine(Connection connection) throws IOException {
        connection.write((byte) 0x28);
        connection.writeInt2(roomId);
        connection.writeInt2(subGameId);
        connection.flush();

        // The command and access code are both read before the command is checked, so the 0x1F
        // branch also consumes the second byte.
        byte command = (byte) connection.read();
        byte accessCode = (byte) connection.read();
        if (command == 0x13) {
            // Access code 1 admits the player, and then credit code 0x04 means the entry data
            // follows; for example, bytes 0x13, 1, 0x04 lead to onEnterPoker.
            if (accessCode == 1) {
                byte creditCode = (byte) connection.read();
                if (creditCode == 0x04) {
                    PokerEnterData pokerEnterData = new PokerEnterDataReader().read(connection);
                    Log.i("S2W", "poker start result" + pokerEnterData);
                    ((PokerEnterResponseListener) responseListener).onEnterPoker(pokerEnterData);
                } else {
                    ((PokerEnterResponseListener) responseListener).onError();
                }
            } else {
                ((PokerEnterResponseListener) responseListener).onMachineBusy();
            }
        } else if (command == 0x1F) {
            Log.e("CSN", "Error on start slot game.");
            ((PokerEnterResponseListener) responseListener).onError();
        }
    }

}
