/*
 * Adapts server callbacks for a DoubleGame. A start reply's cards go to the game's card field with
 * only the first card face up. Task and connection callbacks are passed on to the game's
 * responseListener, which must be set before any of them fire. A finish reply is accepted and
 * nothing is done with it.
 */
package com.talbevan.casinosdk.activity.games.component.doublegame;

import com.talbevan.casinosdk.net.poker.doublegame.DoubleGameResponseListener;

class DoubleGameResponseListenerImpl implements DoubleGameResponseListener {

    final DoubleGame game;

    DoubleGameResponseListenerImpl(DoubleGame game) {
        this.game = game;
    }

    @Override
    public void onDoubleGameStartResponse(int[] codes) {
        // The open array matches the reply's length, with no padding to five as in DoubleGame's
        // own handler.
        boolean[] open = new boolean[codes.length];
        open[0] = true;
        game.cardField.setCards(codes, open);
        game.cardField.showCard(0);

    }

    @Override
    public void onDoubleGameFinishResponse(int[] cards, int count, int winCredits) {

    }

    @Override
    public void onStartTask() {
        // The game's listener is read on each call, so setting it after construction still takes
        // effect.
        game.responseListener.onStartTask();
    }

    @Override
    public void onFinishTask() {
        game.responseListener.onFinishTask();
    }

    @Override
    public void onConnectException() {
        game.responseListener.onConnectException();
    }

}
