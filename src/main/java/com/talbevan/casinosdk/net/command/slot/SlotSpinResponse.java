/*
 * Holds the result of one slot spin as entity 4: a state byte, the stopped positions and played
 * lines as byte lists, the credits won and the balances after the spin. The class only stores
 * values; member ids 1 to 7 follow field declaration order.
 */
package com.talbevan.casinosdk.net.command.slot;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;

import java.util.List;

@Entity(id = 4)
public class SlotSpinResponse {

    /**
     * The state byte is kept as received and not interpreted here.
     */
    @Member(id = 1, type = byte.class)
    private byte state;
    /**
     * Both lists hold Byte elements, as declared by their annotations.
     */
    @Member(id = 2, type = Byte.class)
    private List<Byte> currentPosition;
    /**
     * playedLines is a separate list from currentPosition, and nothing here ties its length to
     * that list.
     */
    @Member(id = 3, type = Byte.class)
    private List<Byte> playedLines;
    /**
     * winCredits is stored apart from the balances; this class does not add it to
     * currentCreditBalance.
     */
    @Member(id = 4, type = int.class)
    private int winCredits;
    @Member(id = 5, type = int.class)
    private int currentCreditBalance;
    @Member(id = 6, type = int.class)
    private int currentMoneyBalance;
    @Member(id = 7, type = int.class)
    private int remainingCredits;

    public byte getState() {
        return state;
    }

    public void setState(byte state) {
        this.state = state;
    }

    public List<Byte> getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(List<Byte> currentPosition) {
        this.currentPosition = currentPosition;
    }

    public List<Byte> getPlayedLines() {
        return playedLines;
    }

    public void setPlayedLines(List<Byte> playedLines) {
        this.playedLines = playedLines;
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
     * Prints state, positions, played lines and win only; the three balance fields do not appear
     * in the string.
     */
    @Override
    public String toString() {
        return "SlotSpinResponse{" +
                "state=" + state +
                ", currentPosition=" + currentPosition +
                ", playedLines=" + playedLines +
                ", winCredits=" + winCredits +
                '}';
    }
}
