/*
 * Holds the settings FramePanel reads: the Measure that sizes the panel, the texture path, four
 * texture split fractions and four border sizes. FramePanel copies these values into its slices
 * when initialize() runs, so later changes do not alter slices that are already built.
 */
package com.talbevan.casinosdk.activity.slot.rects.components.frame;

import com.talbevan.casinosdk.activity.slot.rects.Measure;

public class FramePanelConfig {
    private Measure measure;
    private String textureSrc;

    /**
     * These are texture split fractions in 0..1. Left and top count from the texture's left and
     * top edges, right and bottom from its right and bottom edges. With all four at the default 0,
     * the border slices get no texture area and the center shows the whole texture.
     */
    private float left;
    private float top;
    private float right;
    private float bottom;

    /**
     * Border sizes in panel units. At the default 0 the corners collapse and the center slice
     * covers the whole panel.
     */
    private float leftD;
    private float topD;
    private float rightD;
    private float bottomD;

    public Measure getMeasure() {
        return measure;
    }

    public void setMeasure(Measure measure) {
        this.measure = measure;
    }

    public String getTextureSrc() {
        return textureSrc;
    }

    public void setTextureSrc(String textureSrc) {
        this.textureSrc = textureSrc;
    }

    public float getLeft() {
        return left;
    }

    public void setLeft(float left) {
        this.left = left;
    }

    public float getTop() {
        return top;
    }

    public void setTop(float top) {
        this.top = top;
    }

    public float getRight() {
        return right;
    }

    public void setRight(float right) {
        this.right = right;
    }

    public float getBottom() {
        return bottom;
    }

    public void setBottom(float bottom) {
        this.bottom = bottom;
    }

    public float getLeftD() {
        return leftD;
    }

    public void setLeftD(float leftD) {
        this.leftD = leftD;
    }

    public float getTopD() {
        return topD;
    }

    public void setTopD(float topD) {
        this.topD = topD;
    }

    public float getRightD() {
        return rightD;
    }

    public void setRightD(float rightD) {
        this.rightD = rightD;
    }

    public float getBottomD() {
        return bottomD;
    }

    public void setBottomD(float bottomD) {
        this.bottomD = bottomD;
    }

    /**
     * Sets all four border sizes in the order left, top, right, bottom.
     */
    public void setDimension(float leftD, float topD, float rightD, float bottomD) {
        setLeftD(leftD);
        setTopD(topD);
        setRightD(rightD);
        setBottomD(bottomD);
    }

    /**
     * Sets all four split fractions in the same order; right and bottom count inward from the far
     * edges.
     */
    public void setCoef(float left, float top, float right, float bottom) {
        setLeft(left);
        setTop(top);
        setRight(right);
        setBottom(bottom);
    }
}
