/*
 * Slides the footer in when a double game starts or after a double win. It slides the footer out
 * when play starts or the game is cancelled. A loss and both abstract hooks leave it unchanged.
 */
package com.talbevan.casinosdk.activity.poker.components.doublegame;

import com.talbevan.casinosdk.activity.games.component.doublegame.DoubleGameListener;

public class PokerDoubleGameFooter extends DoubleGameFooter implements DoubleGameListener {

    @Override
    protected void onStartPlayDouble() {

    }

    @Override
    protected void onCancelPlayDouble() {

    }

    @Override
    public void onStartDoubleGame() {
        show();
    }

    @Override
    public void onStartPlayDoubleGame() {
        hide();
    }

    @Override
    public void onCancelDoubleGame() {
        hide();
    }

    @Override
    public void onWinDoubleGame(int winAmount) {
        show();
    }

    @Override
    public void onLoseDoubleGame() {

    }
}
