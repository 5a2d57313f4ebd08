/*
 * Requests entry to a slot machine by id with code 18 and reads a code byte and an error byte. A
 * code-19 reply with error 1, followed by a 4, is parsed by SlotReader and passed to startGame. A
 * code-19 reply with any other error reports the machine busy, and code 31 is only logged.
 */
package com.talbevan.casinosdk.net.slot;

import android.util.Log;

import com.talbevan.casinosdk.Connection;
import com.talbevan.casinosdk.net.ServerRequestTask;

import java.io.IOException;

/**
 * 
 * Entering slot game task.
 */
@Deprecated
public class SlotEnterGameTask extends ServerRequestTask {

	private int machineId;

	public SlotEnterGameTask(SlotEnterGameResponseListener listener,
			int machineId) {
		super(listener);
		this.machineId = machineId;
	}

	@Override
	public void process(Connection conn) throws IOException {
		conn.write((byte) 18);
		conn.writeInt2(machineId);
		conn.flush();

		final byte code = (byte) conn.read();
		final byte error = (byte) conn.read();

		if ( code == 19 ) {
			if (error == 1) {
				// When ret is not 4, no callback fires.
				final int ret = conn.read();
				
				if (ret == 4) {
					SlotEnterData enterData = new SlotReader(conn).read();
					((SlotEnterGameResponseListener) responseListener).startGame(
							enterData.getWheels(), enterData.getMoney(), enterData.getMaxStake(), enterData.getLinesCount());
				}
			} else {
				((SlotEnterGameResponseListener) responseListener).machineBusy();
			}
		} else if ( code == 31) {
            Log.e("CSN", "Error on start slot game.");
        }
	}

}
