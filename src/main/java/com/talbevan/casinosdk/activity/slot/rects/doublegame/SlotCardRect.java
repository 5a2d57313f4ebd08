package com.talbevan.casinosdk.activity.slot.rects.doublegame;

import com.talbevan.casinosdk.activity.games.component.card.CardRect;
import com.talbevan.casinosdk.activity.games.component.doublegame.DoubleGame;

/**
 * A card of the slot double game: tapping a face-down card chooses it.
 */
public class SlotCardRect extends CardRect {
    private DoubleGame doubleGame;

    public void setDoubleGame(DoubleGame doubleGame) {
        this.doubleGame = doubleGame;
    }

    @Override
    protected void onCardClick() {
    }

    @Override
    protected void onBackCardClick() {
        doubleGame.chooseCard(index);
    }
}
