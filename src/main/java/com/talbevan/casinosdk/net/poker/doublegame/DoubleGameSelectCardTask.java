/*
 * Sends the player's chosen card for a double-game round and waits for one reply code. When the
 * code is 12, it reads the five cards, the win amount and the resulting money, and hands them to
 * the double-game listener.
 */
package com.talbevan.casinosdk.net.poker.doublegame;

import com.talbevan.casinosdk.Connection;
import com.talbevan.casinosdk.net.ServerRequestTask;

import java.io.IOException;

/**
 * Handles select card action in double game.
 *
 */
public class DoubleGameSelectCardTask extends ServerRequestTask {

	private int cardIndex;
	
	public DoubleGameSelectCardTask(DoubleGameResponseListener listener,
			int cardIndex) {
		super(listener);
		this.cardIndex = cardIndex;
	}

	@Override
	public void process(final Connection conn) throws IOException {
		conn.write((byte) 11);
		// Only the low eight bits of cardIndex are sent.
		conn.write( (byte) cardIndex );
		conn.flush();
		
		final int code = conn.read();
		// Any other reply code is consumed and ignored, so the listener gets no callback.
		if ( code == 12 ) {
			readStripCardResponse(conn);
		}
	}
	
	private void readStripCardResponse(Connection conn) throws IOException {
		final int[] cards = new int[5];

		for (int i = 0; i < 5; i++) {
			cards[i] = conn.read();
		}

		int winAmount = conn.read();
		int money = conn.readInt4();
		
		((DoubleGameResponseListener) responseListener).onDoubleGameFinishResponse(cards, winAmount, money);
	}

}
