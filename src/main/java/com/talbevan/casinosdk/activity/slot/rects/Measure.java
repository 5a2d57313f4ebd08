/*
 * Axis-aligned box with left, top, right and bottom edges (top above bottom) plus a depth, used to
 * lay out flat objects. Setters, trim, move and padding change this instance and return it for
 * chaining. copy and the create*Child methods return new boxes. Child methods split the box by a
 * fraction, padding shrinks it by fractions of its current size, and measure applies it to a
 * FlatObject. The nested factories build boxes anchored at the origin from one length and a ratio.
 */
package com.talbevan.casinosdk.activity.slot.rects;

import com.rensabex.core.FlatObject;

public class Measure implements Cloneable{

    public static final WidthProportionFactory WIDTH_PROPORTION_FACTORY = new WidthProportionFactory();
    public static final HeightProportionFactory HEIGHT_PROPORTION_FACTORY = new HeightProportionFactory();

    private float left;
    private float top;
    private float right;
    private float bottom;
    private float positionZ;

    public Measure(float left, float top, float right, float bottom, float positionZ) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.positionZ = positionZ;
    }

    /**
     * Anchored at the origin: left and bottom are 0.
     */
    public Measure(float width, float height) {
        left = 0.0f;
        top = height;
        right = width;
        bottom = 0.0f;
        positionZ = 0.0f;
    }

    public Measure(float width, float height, float positionZ) {
        this(width, height);
        this.positionZ = positionZ;
    }

    /**
     * All edges and depth stay 0.0f.
     */
    public Measure() {
    }

    public float getLeft() {
        return left;
    }

    public Measure setLeft(float left) {
        this.left = left;
        return this;
    }

    public float getTop() {
        return top;
    }

    public Measure setTop(float top) {
        this.top = top;
        return this;
    }

    public float getRight() {
        return right;
    }

    public Measure setRight(float right) {
        this.right = right;
        return this;
    }

    public float getBottom() {
        return bottom;
    }

    public Measure setBottom(float bottom) {
        this.bottom = bottom;
        return this;
    }

    public float getPositionZ() {
        return positionZ;
    }

    public Measure setPositionZ(float positionZ) {
        this.positionZ = positionZ;
        return this;
    }

    public float getWidth() {
        return right - left;
    }

    public float getHeight() {
        return top - bottom;
    }

    public Measure copy() {
        return new Measure(left, top, right, bottom, positionZ);
    }

    /**
     * Keeps the left fraction of the width: left 0, right 10, factor 0.3 gives right 3.
     */
    public Measure createLeftChild(float widthFactor) {
        return new Measure(left, top, left + getWidth() * widthFactor, bottom, positionZ);
    }

    /**
     * Complement of createLeftChild with the same factor: left 0, right 10, factor 0.3 gives 3 to
     * 10.
     */
    public Measure createRightChild(float widthFactor) {
        return new Measure(left + getWidth() * widthFactor, top, right, bottom, positionZ);
    }

    /**
     * The argument is a fraction. Bottom rises by height times it, leaving the upper part: bottom
     * 0, top 10, 0.4 gives 4 to 10.
     */
    public Measure createTopChild(float height) {
        return new Measure(left, top, right, bottom + getHeight() * height, positionZ);
    }

    /**
     * Top drops to bottom plus height times the fraction, leaving the lower part: 0 to 10 with 0.4
     * gives 0 to 4, the complement of createTopChild.
     */
    public Measure createBottomChild(float height) {
        return new Measure(left, bottom + getHeight() * height, right, bottom, positionZ);
    }

    /**
     * Shifts the box so its lower-left corner is at the origin, keeping width, height and depth.
     */
    public Measure trim() {
        float shiftX = left;
        float shiftY = bottom;
        left = 0.0f;
        top -= shiftY;
        right -= shiftX;
        bottom = 0.0f;
        return this;
    }
    
    public Measure moveByWidth(float translateX) {
        left += translateX;
        right += translateX;
        return this;
    }

    public Measure moveByHeight(float translateY) {
        top += translateY;
        bottom += translateY;
        return this;
    }

    /**
     * Sets the same geometry as AbstractSlotControlPanel.measure, with base point 0,0 so the
     * position is the lower-left corner.
     */
    public void measure(FlatObject flatObject) {
        flatObject.setMode(FlatObject.FLAT);
        flatObject.setWidth(getWidth());
        flatObject.setHeight(getHeight());
        flatObject.setBasePoint(0.0f, 0.0f);
        flatObject.setPosition(left, bottom, positionZ);
    }

    /**
     * Each side moves inward by the factor, so total shrink is twice the factor. Width 10 with 0.1
     * gives left +1 and right −1, leaving width 8. A factor of 0.5 collapses the box, and above
     * 0.5 the edges cross.
     */
    public Measure padding(float factor) {
        float width = right - left;
        float height = top - bottom;
        left += width * factor;
        top -= height * factor;
        right -= width * factor;
        bottom += height * factor;
        return this;
    }

    /**
     * Shrinks only the top and bottom; left and right are untouched.
     */
    public Measure paddingVertical(float factor) {
        return padding(0, factor, 0, factor);
    }

    /**
     * Width and height are taken before any edge moves, so every factor is measured against the
     * original size.
     */
    public Measure padding(float leftFactor, float topFactor, float rightFactor, float bottomFactor) {
        float width = right - left;
        float height = top - bottom;
        left += width * leftFactor;
        top -= height * topFactor;
        right -= width * rightFactor;
        bottom += height * bottomFactor;
        return this;
    }

    public static class WidthProportionFactory {

        /**
         * Builds an origin box whose width is the first argument and whose height is that argument
         * times the ratio: create(2, 0.5) gives width 2, height 1.
         */
        public Measure create(float height, float widthRatio) {
            return create(height, widthRatio, 0.0f);
        }

        public Measure create(float height, float widthRatio, float positionZ) {
            return new Measure(height, height * widthRatio, positionZ);
        }
    }

    public static class HeightProportionFactory {

        public Measure create(float width, float heightRatio) {
            return create(width, heightRatio, 0.0f);
        }

        public Measure create(float width, float heightRatio, float positionZ) {
            // Width is the first argument times the ratio and height is the first argument:
            // create(4, 0.5) gives width 2, height 4.
            return new Measure(width * heightRatio, width, positionZ);
        }
    }
}
