package com.talbevan.casinosdk.net.command.slot.doublegame;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;

import java.util.List;

/**
 * Cards of a new double-game round, at most five; the first is the dealer's card shown face up.
 */
@Entity(id = 6)
public class SlotDoubleGameResponse {

    @Member(id = 1, type = Byte.class)
    private List<Byte> cards;

    public List<Byte> getCards() {
        return cards;
    }

    public void setCards(List<Byte> cards) {
        this.cards = cards;
    }

    @Override
    public String toString() {
        return "SlotDoubleGameResponse{cards=" + cards + '}';
    }
}
