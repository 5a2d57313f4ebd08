/*
 * Adapts the shared card field to poker and double-game events. show() and hide() toggle
 * visibility. Starting a double game hides the field, and cancelling it hides the cards. A lost
 * double sets an auto-hide time of 3000. A draw result applies the holds.
 */
package com.talbevan.casinosdk.activity.poker.components.card;

import com.talbevan.casinosdk.activity.games.component.GameField;
import com.talbevan.casinosdk.activity.games.component.card.CardField;
import com.talbevan.casinosdk.activity.games.component.doublegame.DoubleGameListener;
import com.talbevan.casinosdk.games.PokerGameListener;

public class PokerCardField extends CardField implements GameField, DoubleGameListener, PokerGameListener {

    @Override
    public void hide() {
        setVisible(false);
    }

    @Override
    public void show() {
        setVisible(true);
    }

    @Override
    public void onStartDoubleGame() {
        setVisible(false);
    }

    @Override
    public void onStartPlayDoubleGame() {

    }

    @Override
    public void onCancelDoubleGame() {
        hideCards();
    }

    @Override
    public void onWinDoubleGame(int winAmount) {

    }

    @Override
    public void onLoseDoubleGame() {
        setAutoHideTime(3000);
    }

    @Override
    public void onDeal() {

    }

    @Override
    public void onDealResult() {

    }

    @Override
    public void onDraw() {

    }

    @Override
    public void onDrawResult() {
        applyHolds();
    }
}
