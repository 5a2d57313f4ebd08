/*
 * Double-game listener: the start delivers cards, and the finish delivers cards, a result and a
 * win.
 */
package com.talbevan.casinosdk.net.poker.doublegame;

import com.talbevan.casinosdk.net.ResponseListener;

public interface DoubleGameResponseListener extends ResponseListener {
    void onDoubleGameStartResponse(int[] cards);
    void onDoubleGameFinishResponse(int[] cards, int result, int win);
}
