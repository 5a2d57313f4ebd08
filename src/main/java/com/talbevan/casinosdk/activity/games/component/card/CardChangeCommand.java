package com.talbevan.casinosdk.activity.games.component.card;

import com.talbevan.casinosdk.entity.poker.Card;

/**
 * A face change waiting until its card is turned away; a null card means the back.
 */
public class CardChangeCommand {
    private final Card card;
    private volatile boolean done;

    public CardChangeCommand(Card card) {
        this.card = card;
    }

    public Card getCard() {
        return card;
    }

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    @Override
    public String toString() {
        return "CardChangeCommand{card=" + card + ", done=" + done + '}';
    }
}
