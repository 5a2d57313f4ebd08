package com.talbevan.casinosdk.common;

public class Function {

    private Function() {
    }

    /**
     * Angle of the vector (x, y) from the x axis, in radians from -PI to PI.
     */
    public static double calcAngle(float x, float y) {
        return Math.atan2(y, x);
    }
}
