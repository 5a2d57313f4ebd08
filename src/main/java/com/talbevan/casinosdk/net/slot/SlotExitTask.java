/*
 * Sends the slot exit code 22 without waiting for any reply, then tells the listener right away
 * that the slot game has been left.
 */
package com.talbevan.casinosdk.net.slot;

import android.util.Log;

import com.talbevan.casinosdk.Connection;
import com.talbevan.casinosdk.net.ServerRequestTask;

import java.io.IOException;

public class SlotExitTask extends ServerRequestTask {

	private static final byte BYTE_EXIT = 22;
	
	public SlotExitTask(SlotExitListener responseListener) {
		super(responseListener);
	}

	@Override
	public void process(Connection conn) throws IOException {
		Log.i("CSN/Slot", "Exit");
		conn.write(BYTE_EXIT);
		conn.flush();
		
		((SlotExitListener) responseListener).onSlotExit();
	}

}
