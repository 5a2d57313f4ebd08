package com.talbevan.casinosdk.games.slot;

/**
 * One reel of the slot machine: its symbol ids in order and the position the server chose, which
 * is the index of the symbol in the middle row.
 */
public class Wheel {
    private final int[] symbolIds;
    private int position;

    public Wheel(int symbolCount) {
        symbolIds = new int[symbolCount];
    }

    public int[] getSymbolIds() {
        return symbolIds;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
