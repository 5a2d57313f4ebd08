/*
 * Immutable RGBA value; the constructor stores the four floats as given, with no clamping to the
 * 0–1 range. LinesFactory uses it for its fixed line palette.
 */
package com.talbevan.casinosdk.common;

/**
 * RGBA colour with components from 0 to 1.
 */
public class Color {
    private final float r;
    private final float g;
    private final float b;
    private final float a;

    public Color(float r, float g, float b, float a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
    }

    public float getR() {
        return r;
    }

    public float getG() {
        return g;
    }

    public float getB() {
        return b;
    }

    public float getA() {
        return a;
    }
}
