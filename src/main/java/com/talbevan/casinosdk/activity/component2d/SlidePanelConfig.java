/*
 * Mutable bean of a slide panel's layout: two Measure values, a texture name, left and right
 * ButtonConfig values and an item distance. Every setter keeps the reference it is given, so a
 * Measure or ButtonConfig passed in stays shared with the caller and later changes to that object
 * show through here.
 */
package com.talbevan.casinosdk.activity.component2d;

import com.talbevan.casinosdk.activity.slot.rects.Measure;
import com.talbevan.casinosdk.activity.slot.rects.control.ButtonConfig;

public class SlidePanelConfig {
    /**
     * Object fields all start null, so each must be set before a reader uses it.
     */
    private Measure measure;
    private Measure slideMeasure;
    private String texture;
    private ButtonConfig leftButtonConfig;
    private ButtonConfig rightButtonConfig;
    /**
     * Stays 0 when never set, which would place items with no spacing between them.
     */
    private float itemDistance;

    public Measure getMeasure() {
        return measure;
    }

    public void setMeasure(Measure measure) {
        this.measure = measure;
    }

    public Measure getSlideMeasure() {
        return slideMeasure;
    }

    public void setSlideMeasure(Measure slideMeasure) {
        this.slideMeasure = slideMeasure;
    }

    public String getTexture() {
        return texture;
    }

    public void setTexture(String texture) {
        this.texture = texture;
    }

    public ButtonConfig getLeftButtonConfig() {
        return leftButtonConfig;
    }

    public void setLeftButtonConfig(ButtonConfig leftButtonConfig) {
        this.leftButtonConfig = leftButtonConfig;
    }

    public ButtonConfig getRightButtonConfig() {
        return rightButtonConfig;
    }

    public void setRightButtonConfig(ButtonConfig rightButtonConfig) {
        this.rightButtonConfig = rightButtonConfig;
    }

    public float getItemDistance() {
        return itemDistance;
    }

    public void setItemDistance(float itemDistance) {
        this.itemDistance = itemDistance;
    }
}
