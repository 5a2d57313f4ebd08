/*
 * Computes a quadratic ease over 1000 dt units for a wheel's bounce phases. The curve starts at
 * currentHeight and passes through a random 0.3 to 0.4 of a cell height, signed by signCoef, at
 * t=500. It comes back to 0 at t=1000.
 */
package com.talbevan.casinosdk.activity.slot.rects.wheel;

import java.util.Random;

public class MoveFinisher {
    private final Random random = new Random();
    private final int startTime;
    private final int finishTime;

    private final float quadraticCoef;
    private final float linearCoef;
    private final float constantCoef;

    private int currentTime;

    public MoveFinisher(float cellHeight, float currentHeight, float signCoef) {
        this.startTime = 0;
        this.finishTime = 1000;

        float diff = math(0.1f);
        float targetHeight = diff * signCoef * cellHeight;

        float a0 = 0.0f;
        float a1 = 500.0f;
        float a2 = 1000.0f;

        // The coefficients fit a parabola through (0, currentHeight), (500, targetHeight) and
        // (1000, 0). For example, cellHeight 100, currentHeight 0 and factor 0.35 give quadratic
        // -0.00014, linear 0.14 and constant 0, so y(500)=35 and y(1000)=0.
        quadraticCoef = (0.0f -
                ((targetHeight - currentHeight) * a2 + a1 * currentHeight - a0 * targetHeight) / (a1 - a0)) /
                (a2 * (a2 - a0 - a1) + a0 * a1);

        linearCoef = (targetHeight - currentHeight) / (a1 - a0) -
                quadraticCoef * (a0 + a1);

        constantCoef = a1 * (quadraticCoef * a0) + (currentHeight * a1 - targetHeight * a0) / (a1 - a0);
    }

    private float math(float x) {
        return 0.3f + x * random.nextFloat();
    }

    public void incTime(int time) {
        currentTime += time;
    }

    public float calcNextY() {
        return quadraticCoef * currentTime * currentTime + linearCoef * currentTime + constantCoef;
    }

    public boolean isFinished() {
        // Time is not clamped, so a last dt that steps past 1000 makes calcNextY evaluate the
        // curve slightly beyond its end.
        return currentTime >= finishTime;
    }
}
