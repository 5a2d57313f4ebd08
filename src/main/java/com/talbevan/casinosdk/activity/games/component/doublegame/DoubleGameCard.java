package com.talbevan.casinosdk.activity.games.component.doublegame;

import com.talbevan.casinosdk.activity.games.component.card.CardRect;
import com.talbevan.casinosdk.activity.poker.components.PokerDoubleGameRect;

/**
 * A card of the poker double game: a face-down card is the player's choice.
 */
public class DoubleGameCard extends CardRect {
    private PokerDoubleGameRect pokerDoubleGameRect;

    public void setPokerDoubleGameRect(PokerDoubleGameRect pokerDoubleGameRect) {
        this.pokerDoubleGameRect = pokerDoubleGameRect;
    }

    @Override
    protected void onCardClick() {
    }

    @Override
    protected void onBackCardClick() {
        pokerDoubleGameRect.onChooseCard(index);
    }
}
