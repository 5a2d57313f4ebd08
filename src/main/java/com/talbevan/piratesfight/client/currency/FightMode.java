/*
 * Fight modes; fromOrdinal maps 0–3 in declaration order, and other values throw.
 */
package com.talbevan.piratesfight.client.currency;

public enum FightMode {
    LIGHT,
    MIDDLE,
    HARD,
    ARTILLERY;

    public static FightMode fromOrdinal(int i) {
        return values()[i];
    }
}
