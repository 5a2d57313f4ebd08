/*
 * Market goods categories, listed in a fixed declaration order.
 */
package com.talbevan.piratesfight.client.bean.tabs.market;

public enum GoodsType {
    CANNONS,
    CANNON_BALLS,
    SAILS,
    SHIPS,
    OFFICERS,
    ARMORS,
    MAGIC,
    GOLD,
    AMMUNITION;

    /**
     * Maps a position in declaration order to a constant, for example 0 to CANNONS and 8 to
     * AMMUNITION. Any other index throws ArrayIndexOutOfBoundsException.
     */
    public static GoodsType valueOf(int index){
        return values()[index];
    }
}
