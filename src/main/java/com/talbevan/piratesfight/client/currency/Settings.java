/*
 * Process-wide static values named level, nextLevelProgress, coins and pearls. Each setter only
 * assigns, and the fields are public, so they can also be written directly.
 */
package com.talbevan.piratesfight.client.currency;

public class Settings {
    public static int level;
    public static int nextLevelProgress;
    public static int coins;
    public static int pearls;

    public static void setLevel(int value) {
        level = value;
    }

    public static void setNextLevelProgress(int value) {
        nextLevelProgress = value;
    }

    public static void setCoins(int value) {
        coins = value;
    }

    public static void setPearls(int value) {
        pearls = value;
    }


}
