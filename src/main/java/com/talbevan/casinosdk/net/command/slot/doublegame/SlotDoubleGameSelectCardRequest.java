package com.talbevan.casinosdk.net.command.slot.doublegame;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;

/**
 * The card the player picked, by its index in the row.
 */
@Entity(id = 7)
public class SlotDoubleGameSelectCardRequest {

    @Member(id = 1, type = byte.class)
    private byte card;

    public byte getCard() {
        return card;
    }

    public void setCard(byte card) {
        this.card = card;
    }

    @Override
    public String toString() {
        return "SlotDoubleGameSelectCardRequest{card=" + card + '}';
    }
}
