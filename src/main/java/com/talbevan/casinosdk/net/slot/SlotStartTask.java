/*
 * Starts a slot game in two exchanges on one connection. First it sends code 16 with the room id;
 * a code-17 reply carries a machine list, read by MachineReader. Then it sends code 40 with the
 * room and sub-game ids and handles the reply like a machine entry. The listener is told of
 * success with the parsed SlotEnterData, of a busy machine, or of errors.
 */
package com.talbevan.casinosdk.net.slot;

import android.util.Log;

import com.talbevan.casinosdk.Connection;
import com.talbevan.casinosdk.net.MachineReader;
import com.talbevan.casinosdk.net.ServerRequestTask;

import java.io.IOException;

public class SlotStartTask extends ServerRequestTask {

    private int roomId;
    private int subGameId;

    public SlotStartTask(SlotStartResponseListener responseListener, int roomId, int subGameId) {
        super(responseListener);
        this.roomId = roomId;
        this.subGameId = subGameId;
    }

    @Override
    public void process(Connection conn) throws IOException {
        conn.write((byte) 16);
        conn.writeInt2(roomId);
        conn.flush();

        byte code = (byte) conn.read();
        if (code == 17) {
            new MachineReader().readMachines(conn);
            // The second request is sent only after readMachines returns, so it follows the
            // machine-list reply on the same stream.
            startMachine(conn);
        } else if (code == 31) {
            Log.e("CSN", "Some shit happened. " + conn.readString());
            ((SlotStartResponseListener) responseListener).onMachineReadError();
        } else {
            // Any code other than 17 or 31 ends the task with an IllegalArgumentException instead
            // of a listener callback.
            throw new IllegalArgumentException("Unknown code " + code);
        }
    }

    private void startMachine(Connection conn) throws IOException {
        conn.write((byte) 40);
        conn.writeInt2(roomId);
        conn.writeInt2(subGameId);
        conn.flush();

        final byte code = (byte) conn.read();
        final byte error = (byte) conn.read();

        if (code == 19) {
            if (error == 1) {
                // A value other than 4 here produces no callback at all.
                final int ret = conn.read();

                if (ret == 4) {
                    SlotEnterData enterData = new SlotReader(conn).read();
                    ((SlotStartResponseListener) responseListener).startSlotGame(enterData);
                }
            } else {
                ((SlotStartResponseListener) responseListener).onMachineBusy();
            }
        } else if (code == 31) {
            Log.e("CSN", "Error on start slot game.");
            ((SlotStartResponseListener) responseListener).onError();
        }
    }

}
