/*
 * Crew roles; fromOrdinal maps 0–3 to them in declaration order, and other values throw.
 */
package com.talbevan.piratesfight.client.currency;

public enum CrewRole {
    NAVIGATOR,
    GUNNER,
    BOATSWAIN,
    CARPENTER;

    public static CrewRole fromOrdinal(int i) {
        return values()[i];
    }
}
