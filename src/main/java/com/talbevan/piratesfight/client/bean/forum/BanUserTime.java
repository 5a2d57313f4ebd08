package com.talbevan.piratesfight.client.bean.forum;

/**
 * Ban lengths offered to a moderator. valueOf(int) takes the position in the banTimesItem spinner,
 * so the array entries must follow the order of these constants.
 */
public enum BanUserTime {
    HOUR,
    DAY,
    WEEK,
    MONTH,
    FOREVER;

    public static BanUserTime valueOf(int index) {
        return values()[index];
    }
}
