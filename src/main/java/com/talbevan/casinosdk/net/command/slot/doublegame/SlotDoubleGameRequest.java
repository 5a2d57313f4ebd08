/*
 * Message with one boolean member, id 1, within entity 5. When left unset it is false, which
 * declines the offer.
 */
package com.talbevan.casinosdk.net.command.slot.doublegame;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;

/**
 * Takes (true) or declines (false) the offer to double the last win.
 */
@Entity(id = 5)
public class SlotDoubleGameRequest {

    @Member(id = 1, type = boolean.class)
    private boolean playDoubleGame;

    public boolean isPlayDoubleGame() {
        return playDoubleGame;
    }

    public void setPlayDoubleGame(boolean playDoubleGame) {
        this.playDoubleGame = playDoubleGame;
    }

    @Override
    public String toString() {
        return "SlotDoubleGameRequest{playDoubleGame=" + playDoubleGame + '}';
    }
}
