/*
 * Lists cannon kinds, each with a fixed angle stored as a float.
 */
package com.talbevan.piratesfight.client.bean.game;

public enum CannonType {

    BOARD(0),
    BOW(0),
    FODDER(180),
    BOARD_R(90),
    BOARD_L(-90),
    MAGIC(0),
    ARTILLERY(0);

    private float angle;

    CannonType(int angle) {
        this.angle = angle;
    }

    public float getAngle() {
        return angle;
    }

    /**
     * Indexes by declaration order: 3 gives BOARD_R, and values outside 0 to 6 throw
     * ArrayIndexOutOfBoundsException.
     */
    public static CannonType valueOf(int value) {
        return values()[value];
    }
}
