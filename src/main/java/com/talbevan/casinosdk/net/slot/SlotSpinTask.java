/*
 * Runs one slot spin. It sends code 15, the stake via writeInt4 and the line count as one byte,
 * then reads the reply. Unless the first byte is 31, the reply holds one stop position per wheel,
 * then a count of winning entries, each with a line number, a lit-item value and an amount. The
 * listener gets the positions, lines, lit items and summed win, and the task then sends code 23.
 */
package com.talbevan.casinosdk.net.slot;

import android.util.Log;

import com.talbevan.casinosdk.Connection;
import com.talbevan.casinosdk.net.ServerRequestTask;

import java.io.IOException;
import java.util.Arrays;

/**
 * Slot spin task.
 */
public class SlotSpinTask extends ServerRequestTask {

    /**
     * Fixes how many position bytes are read, so it has to match the wheel count in the server's
     * reply, or later fields are misread.
     */
    private int wheelCount;

    private static final byte BYTE_START = 15;
    private static final byte BYTE_NO_RECOVER = 23;

    /**
     * Stake
     */
    private int bet;

    /**
     * Lines count.
     */
    private int linesCount;

    public SlotSpinTask(SlotSpinResponseListener responseListener, int bet, int linesCount, int wheelCount) {
        super(responseListener);
        this.bet = bet;
        this.linesCount = linesCount;
        this.wheelCount = wheelCount;
    }

    @Override
    public void process(Connection conn) throws IOException {
        conn.write(BYTE_START);
        conn.writeInt4(bet);
        conn.write((byte) linesCount);
        conn.flush();

        // Any value other than 31 is accepted and not used further.
        final byte error = (byte) conn.read();

        if (error == 31) {
            Log.e("Spin", "Error type 31 on start spin response.");
            return;
        }

        // -------------------------------- Start recover info
        final int[] wheelPositions = new int[wheelCount];
        
        for (int i = 0; i < wheelCount; i++) {
        	final int wheelPosition = conn.read();
        	wheelPositions[i] = wheelPosition;
        }
        
        Log.i("Slot", String.format("Slot: Wheel positions: %s", Arrays.toString(wheelPositions)));
        
        final int recoverCount = conn.read();

        final int[] lines = new int[recoverCount];
        final int[] lightItems = new int[recoverCount];
        final int[] recoverAmount = new int[recoverCount];
        
        int totalAmount = 0;
        
        for (int i = 0; i < recoverCount; i++) {
            final int line = conn.read();
            lines[i] = line;

            // A line byte of 0xff widens the lit-item field to readInt2; any other line uses a
            // single byte.
            if (line == 0xff) {
                lightItems[i] = conn.readInt2();
            } else {
            	lightItems[i] = conn.read();
            }

            final int amount = conn.readInt4();
            recoverAmount[i] = amount;
            
            // For example, entries paying 50 and 20 give totalAmount 70, and zero entries give 0.
            totalAmount += amount;
        }
        
        Log.i("S2W", String.format("line: %s  light: %s wins: %s", 
        		Arrays.toString(lines), Arrays.toString(lightItems), Arrays.toString(recoverAmount)) );

        ((SlotSpinResponseListener) responseListener).onSpinResponse(wheelPositions, lines, lightItems, totalAmount);
        
        // Sent only after the listener callback returns; the error-31 path returns earlier and
        // never sends it.
        conn.write(BYTE_NO_RECOVER);
        conn.flush();
    }

}
