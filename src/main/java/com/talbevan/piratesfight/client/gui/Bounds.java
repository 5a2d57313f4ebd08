/*
 * Holds the four edges of a rectangle; only top and bottom have chained setters returning this,
 * and left and right have none, so they stay 0.
 */
package com.talbevan.piratesfight.client.gui;

public class Bounds {
    private float left;

    public float getLeft() {
        return left;
    }

    public float getTop() {
        return top;
    }

    public Bounds setTop(float top) {
        this.top = top;
        return this;
    }

    public float getRight() {
        return right;
    }

    public float getBottom() {
        return bottom;
    }

    public Bounds setBottom(float bottom) {
        this.bottom = bottom;
        return this;
    }

	private float top;
	private float right;

	private float bottom;
}
