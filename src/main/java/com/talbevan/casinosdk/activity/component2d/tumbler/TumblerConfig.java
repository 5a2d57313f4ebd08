/*
 * Settings for a Tumbler, read once in its initialize: its size and placement, textures, the
 * height split between the value text and the button, the value range and default, and the
 * long-press timing. Setters return the config so they can be chained; setTic returns nothing, so
 * it has to come last or be a separate call.
 */
package com.talbevan.casinosdk.activity.component2d.tumbler;

import com.talbevan.casinosdk.activity.component2d.ButtonTextures;
import com.talbevan.casinosdk.activity.slot.rects.Measure;
import com.talbevan.casinosdk.activity.slot.rects.control.LongPressButtonController;

public class TumblerConfig {

    private String backgroundTexture;
    /**
     * Applied to the tumbler to set its size and position before its children are built.
     */
    private Measure measure;
    /**
     * Fraction of the tumbler height given to the button, which spans the full tumbler width.
     */
    private float buttonHeightCoef;
    /**
     * Fraction of the tumbler height given to the band holding the value text.
     */
    private float valueHeightCoef;
    private ButtonTextures buttonTextures;
    /**
     * Inclusive bounds that the value wraps between. The default is shown as given, without being
     * checked against the range.
     */
    private int minValue, maxValue, defaultValue;
    /**
     * Long-press repeat timing for the button; left null, Tumbler supplies its own default.
     */
    private LongPressButtonController.Tic tic;

    public ButtonTextures getButtonTextures() {
        return buttonTextures;
    }

    public TumblerConfig setButtonTextures(ButtonTextures buttonTextures) {
        this.buttonTextures = buttonTextures;
        return this;
    }

    public float getButtonHeightCoef() {
        return buttonHeightCoef;
    }

    public TumblerConfig setButtonHeightCoef(float buttonHeightCoef) {
        this.buttonHeightCoef = buttonHeightCoef;
        return this;
    }

    public String getBackgroundTexture() {
        return backgroundTexture;
    }

    public TumblerConfig setBackgroundTexture(String backgroundTexture) {
        this.backgroundTexture = backgroundTexture;
        return this;
    }

    public Measure getMeasure() {
        return measure;
    }

    public TumblerConfig setMeasure(Measure measure) {
        this.measure = measure;
        return this;
    }

    public float getValueHeightCoef() {
        return valueHeightCoef;
    }

    public TumblerConfig setValueHeightCoef(float valueHeightCoef) {
        this.valueHeightCoef = valueHeightCoef;
        return this;
    }

    public int getMinValue() {
        return minValue;
    }

    public TumblerConfig setMinValue(int minValue) {
        this.minValue = minValue;
        return this;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public TumblerConfig setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        return this;
    }

    public int getDefaultValue() {
        return defaultValue;
    }

    public TumblerConfig setDefaultValue(int defaultValue) {
        this.defaultValue = defaultValue;
        return this;
    }

    public LongPressButtonController.Tic getTic() {
        return tic;
    }

    public void setTic(LongPressButtonController.Tic tic) {
        this.tic = tic;
    }
}
