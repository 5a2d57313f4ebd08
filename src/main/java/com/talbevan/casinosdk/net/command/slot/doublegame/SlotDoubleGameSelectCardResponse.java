/*
 * Holds the reply to picking a card in the double game as entity 8: the cards as a byte list, the
 * picked card as one byte, the credits won and the balances that follow. Member ids 1 to 6 follow
 * field order and the class only stores values.
 */
package com.talbevan.casinosdk.net.command.slot.doublegame;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;

import java.util.List;

@Entity(id = 8)
public class SlotDoubleGameSelectCardResponse {

    /**
     * A list of Byte elements, while card below is a single byte.
     */
    @Member(id = 1, type = Byte.class)
    private List<Byte> cards;
    @Member(id = 2, type = byte.class)
    private byte card;
    /**
     * winCredits is kept apart from the balances that follow; this class computes nothing from it.
     */
    @Member(id = 3, type = int.class)
    private int winCredits;
    @Member(id = 4, type = int.class)
    private int currentCreditBalance;
    @Member(id = 5, type = int.class)
    private int currentMoneyBalance;
    /**
     * remainingCredits has the same name and int type as in the spin and slot enter replies.
     */
    @Member(id = 6, type = int.class)
    private int remainingCredits;

    public List<Byte> getCards() {
        return cards;
    }

    public void setCards(List<Byte> cards) {
        this.cards = cards;
    }

    public byte getCard() {
        return card;
    }

    public void setCard(byte card) {
        this.card = card;
    }

    public int getWinCredits() {
        return winCredits;
    }

    public void setWinCredits(int winCredits) {
        this.winCredits = winCredits;
    }

    public int getCurrentCreditBalance() {
        return currentCreditBalance;
    }

    public void setCurrentCreditBalance(int currentCreditBalance) {
        this.currentCreditBalance = currentCreditBalance;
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

    /**
     * The string covers cards, card and win, leaving out the three balance fields.
     */
    @Override
    public String toString() {
        return "SlotDoubleGameSelectCardResponse{" +
                "cards=" + cards +
                ", card=" + card +
                ", winCredits=" + winCredits +
                '}';
    }
}
