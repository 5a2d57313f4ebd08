package com.talbevan.piratesfight.client.gui;

/**
 * The space a layout keeps around a widget. setPaddingX sets the left and right margins, setPaddingY
 * the top and bottom ones; both return this instance so calls can be chained.
 */
public class Margins {
    private float left;
    private float top;
    private float right;
    private float bottom;

    public float getLeft() {
        return left;
    }

    public float getTop() {
        return top;
    }

    public float getRight() {
        return right;
    }

    public float getBottom() {
        return bottom;
    }

    public Margins setPaddingX(float padding) {
        this.left = padding;
        this.right = padding;
        return this;
    }

    public Margins setPaddingY(float padding) {
        this.top = padding;
        this.bottom = padding;
        return this;
    }
}
