/*
 * Tells the server whether the player takes the double game. It always sends code 9, then 1 to
 * play or 0 to decline. Only when playing does it wait for a reply: a reply of 10 carries five
 * cards, which are passed to the listener with all but the first masked.
 */
package com.talbevan.casinosdk.net.poker.doublegame;

import com.talbevan.casinosdk.Connection;
import com.talbevan.casinosdk.net.ServerRequestTask;

import java.io.IOException;

/**
 * Handles double game passing (or not) response.
 * 
 */
public class DoubleGameStartOrCancelTask extends
		ServerRequestTask {

	private boolean playDouble;
	
	public DoubleGameStartOrCancelTask(DoubleGameResponseListener listener,
			boolean playDouble) {
		super(listener);
		this.playDouble = playDouble;
	}

	@Override
	public void process(Connection conn) throws IOException {
		conn.write((byte) 9);
		if (playDouble) {
			conn.write( (byte) 1 );
			conn.flush();

			final int byteResponse = conn.read();
			
			if ( byteResponse == 10) {
				final int[] cards = new int[5];
				
				for (int i = 0; i < 5; i++) {
					cards[i] = conn.read();
				}
				
				// Only the first card is revealed
				for (int i = 1; i < 5; i++) {
					cards[i] = -1;
				}
				
				((DoubleGameResponseListener) responseListener).onDoubleGameStartResponse(cards);
			}
			
		} else {
			// Declining reads no reply and notifies no listener.
			conn.write( (byte) 0 );
			conn.flush();
		}
	}

}
