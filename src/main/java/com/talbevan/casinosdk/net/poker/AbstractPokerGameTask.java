/*
 * Decodes the poker server's replies for the game tasks. A subclass sends its request, reads one
 * type byte and calls processType, which reads the fixed-size body for that type and calls the
 * matching PokerGameResponseListener method. Each branch must consume exactly the bytes the server
 * sends for its type, or the next read starts mid-message. Unknown types throw
 * IllegalArgumentException.
 */
package com.talbevan.casinosdk.net.poker;

import android.util.Log;

import com.talbevan.casinosdk.Connection;
import com.talbevan.casinosdk.net.ServerRequestTask;

import java.io.IOException;

public abstract class AbstractPokerGameTask extends ServerRequestTask {

    /**
     * Every hand branch reads this many card bytes, and the hold arrays that are sent and received
     * have the same length.
     */
    protected static final int CARD_COUNT = 5;

    protected static final byte BYTE_CLIENT_CARDS = 0x06;
    protected static final byte BYTE_FINISH = 0x08;
    protected static final byte BYTE_DOUBLE = 0x09;
    protected static final byte BYTE_ONE_CARD = 0x0A;
    protected static final byte BYTE_SELECTED_CARD = 0x0B;
    protected static final byte BYTE_FINISH_DOUBLE = 0x0C;

    protected AbstractPokerGameTask(PokerGameResponseListener responseListener) {
        super(responseListener);
    }

    /**
     * type is the byte the subclass already read; for 31 only a log line is written and no
     * listener method is called.
     */
    protected void processType(Connection connection, int type) throws IOException {
        if (type == 31) {
            Log.e("S2W", "error on poker server task");
        } else if (type == BYTE_CLIENT_CARDS) {
            int[] cards = new int[CARD_COUNT];
            for (int i = 0; i < cards.length; i++) {
                int card = connection.read();
                cards[i] = card;
            }
            boolean[] hold = new boolean[CARD_COUNT];
            for (int i = 0; i < hold.length; i++) {
                // A hold flag is true only for the byte value 1, and any other value counts as not
                // held.
                hold[i] = connection.read() == 1;
            }
            // one more byte follows the hold flags; it is not used
            connection.read();
            ((PokerGameResponseListener) responseListener).onDealResponse(cards, hold);
        } else if (type == BYTE_FINISH) {
            int[] cards = new int[CARD_COUNT];
            for (int i = 0; i < cards.length; i++) {
                int card = connection.read();
                cards[i] = card;
            }
            boolean[] hold = new boolean[CARD_COUNT];
            for (int i = 0; i < hold.length; i++) {
                hold[i] = connection.read() == 1;
            }
            // After the cards and holds come a one-byte combination type and a readInt4 win sum,
            // both passed on to onDrawResponse.
            int combinationType = connection.read();
            int winSum = connection.readInt4();
            ((PokerGameResponseListener) responseListener).onDrawResponse(cards, hold, combinationType, winSum);
        } else if (type == BYTE_ONE_CARD) {
            int[] cards = new int[CARD_COUNT];
            for (int i = 0; i < CARD_COUNT; i++) {
                int card = connection.read();
                cards[i] = card;
            }
            // Only the first card read is kept and positions 1 to 4 are set to -1, so reading
            // 12,3,4,5,6 hands on {12,-1,-1,-1,-1}.
            for (int i = 1; i < CARD_COUNT; i++) {
                cards[i] = -1;
            }
            ((PokerGameResponseListener) responseListener).onDoubleGameStartResponse(cards);
        } else if (type == BYTE_FINISH_DOUBLE) {
            int[] cards = new int[CARD_COUNT];
            for (int i = 0; i < cards.length; i++) {
                int card = connection.read();
                cards[i] = card;
            }
            // The double-game result is one byte, followed by the win sum.
            int result = connection.read();
            int winSum = connection.readInt4();
            ((PokerGameResponseListener) responseListener).onDoubleGameFinishResponse(cards, result, winSum);
        } else {
            throw new IllegalArgumentException(String.format("Unknown type %s", type));
        }
    }

}
