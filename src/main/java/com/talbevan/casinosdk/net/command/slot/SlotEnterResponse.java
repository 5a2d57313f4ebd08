/*
 * Holds the reply to entering a slot game as entity 2: a state byte, credit and money balances,
 * bet limits, the double-game flag and the drums, each drum being a SlotDrum list of symbol ids.
 * Member ids run 1 to 8 in field declaration order, and the class does nothing beyond storing
 * values through getters and setters.
 */
package com.talbevan.casinosdk.net.command.slot;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;

import java.util.List;

@Entity(id = 2)
public class SlotEnterResponse {

    /**
     * The state byte is stored as received; nothing here gives meaning to its values.
     */
    @Member(id = 1, type = byte.class)
    private byte state;
    @Member(id = 2, type = int.class)
    private int currentCreditBalance;
    /**
     * maxBet and maxCountBet, member 6, are separate values; this class does not relate one to the
     * other.
     */
    @Member(id = 3, type = int.class)
    private int maxBet;
    @Member(id = 4, type = boolean.class)
    private boolean doubleGame;
    /**
     * The list holds SlotDrum entities; the serializer takes the element type from the annotation.
     */
    @Member(id = 5, type = SlotDrum.class)
    private List<SlotDrum> drums;
    @Member(id = 6, type = int.class)
    private int maxCountBet;
    /**
     * The money balance is kept apart from the credit balance of member 2, as in the spin and
     * double-game replies.
     */
    @Member(id = 7, type = int.class)
    private int currentMoneyBalance;
    @Member(id = 8, type = int.class)
    private int remainingCredits;

    public byte getState() {
        return state;
    }

    public void setState(byte state) {
        this.state = state;
    }

    public int getCurrentCreditBalance() {
        return currentCreditBalance;
    }

    public void setCurrentCreditBalance(int currentCreditBalance) {
        this.currentCreditBalance = currentCreditBalance;
    }

    public int getMaxBet() {
        return maxBet;
    }

    public void setMaxBet(int maxBet) {
        this.maxBet = maxBet;
    }

    public boolean isDoubleGame() {
        return doubleGame;
    }

    public void setDoubleGame(boolean doubleGame) {
        this.doubleGame = doubleGame;
    }

    public List<SlotDrum> getDrums() {
        return drums;
    }

    public void setDrums(List<SlotDrum> drums) {
        this.drums = drums;
    }

    public int getMaxCountBet() {
        return maxCountBet;
    }

    public void setMaxCountBet(int maxCountBet) {
        this.maxCountBet = maxCountBet;
    }

    public int getCurrentMoneyBalance() {
        return currentMoneyBalance;
    }

    public void setCurrentMoneyBalance(int currentMoneyBalance) {
        this.currentMoneyBalance = currentMoneyBalance;
    }

    public int getRemainingCredits() {
        return remainingCredits;
    }

    public void setRemainingCredits(int remainingCredits) {
        this.remainingCredits = remainingCredits;
    }
}
