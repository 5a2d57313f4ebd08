/*
 * Extends the double-game listener with deal and draw results; a draw also carries a combination
 * type and a win.
 */
package com.talbevan.casinosdk.net.poker;

import com.talbevan.casinosdk.net.poker.doublegame.DoubleGameResponseListener;

public interface PokerGameResponseListener extends DoubleGameResponseListener {
    void onDealResponse(int[] cards, boolean[] hold);
    void onDrawResponse(int[] cards, boolean[] hold, int combinationType, int win);
}
