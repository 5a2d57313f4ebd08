package com.talbevan.aim;

/**
 * Offset of the sight from the screen centre while the aim area is dragged.
 */
public class AimOffset {

    private static float x;
    private static float y;

    public static void set(float x, float y) {
        AimOffset.x = x;
        AimOffset.y = y;
    }
}
