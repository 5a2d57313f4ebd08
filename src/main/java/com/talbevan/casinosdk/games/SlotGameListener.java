/*
 * Callbacks for bet and line changes, for a spin, and for its result with positions and winning
 * lines.
 */
package com.talbevan.casinosdk.games;

public interface SlotGameListener {
    void onChangeBet(int stake, int coins, int lines);
    void onChangeLinesCount(int linesCount);
    void onSpin();
    void onSpinResult(int[] positions, int[] winLines, int win);
}
