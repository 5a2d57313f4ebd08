/*
 * Message with two int members, ids 1 and 2, within entity 3. The setters accept any int, zero and
 * negative ones included, with no range check here.
 */
package com.talbevan.casinosdk.net.command.slot;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;

/**
 * One spin: bet is the coins per line, betCount the number of lines played.
 */
@Entity(id = 3)
public class SlotSpinRequest {

    @Member(id = 1, type = int.class)
    private int bet;
    @Member(id = 2, type = int.class)
    private int betCount;

    public int getBet() {
        return bet;
    }

    public void setBet(int bet) {
        this.bet = bet;
    }

    public int getBetCount() {
        return betCount;
    }

    public void setBetCount(int betCount) {
        this.betCount = betCount;
    }

    @Override
    public String toString() {
        return "SlotSpinRequest{bet=" + bet + ", betCount=" + betCount + '}';
    }
}
