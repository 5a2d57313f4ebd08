/*
 * Data handed over on entering a slot game: the wheels, money, maximum stake, line count and
 * whether a double game is offered. It is a mutable bean, so fields stay at zero, null or false
 * until set.
 */
package com.talbevan.casinosdk.net.slot;

import com.talbevan.casinosdk.games.slot.Wheel;

public class SlotEnterData {
    private Wheel[] wheels;
    private int money;
    private int maxStake;
    private int linesCount;
    /**
     * Stays false unless setDoubleGame(true) is called, and
     * SlotEnterGameResponseListener.startGame carries no such flag.
     */
    private boolean doubleGame;

    public Wheel[] getWheels() {
        return wheels;
    }

    public void setWheels(Wheel[] wheels) {
        this.wheels = wheels;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getMaxStake() {
        return maxStake;
    }

    public void setMaxStake(int maxStake) {
        this.maxStake = maxStake;
    }

    public int getLinesCount() {
        return linesCount;
    }

    public void setLinesCount(int linesCount) {
        this.linesCount = linesCount;
    }

    public boolean isDoubleGame() {
        return doubleGame;
    }

    public void setDoubleGame(boolean doubleGame) {
        this.doubleGame = doubleGame;
    }
}
