/*
 * Data handed over on entering poker: the money, the maximum bet and the combinations array. It is
 * a mutable bean, and its toString lists every field for logging.
 */
package com.talbevan.casinosdk.net.poker;

import com.talbevan.casinosdk.entity.poker.Combination;

import java.util.Arrays;

public class PokerEnterData {
    private int money;
    private int maxBet;
    private Combination[] combinations;

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getMaxBet() {
        return maxBet;
    }

    public void setMaxBet(int maxBet) {
        this.maxBet = maxBet;
    }

    public Combination[] getCombinations() {
        return combinations;
    }

    /**
     * The array is stored by reference and not copied, so later changes to the caller's array show
     * here.
     */
    public void setCombinations(Combination[] combinations) {
        this.combinations = combinations;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the combinations element by element, or "null" when none were
        // set.
        return "PokerEnterData{" +
                "money=" + money +
                ", maxBet=" + maxBet +
                ", combinations=" + Arrays.toString(combinations) +
                '}';
    }
}
