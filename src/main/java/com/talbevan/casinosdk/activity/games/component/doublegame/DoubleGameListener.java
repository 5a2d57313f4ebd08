/*
 * Callbacks for the stages of a double game, from its start to a win of an amount or a loss.
 */
package com.talbevan.casinosdk.activity.games.component.doublegame;

public interface DoubleGameListener {
    void onStartDoubleGame();
    void onStartPlayDoubleGame();
    void onCancelDoubleGame();
    void onWinDoubleGame(int win);
    void onLoseDoubleGame();
}
