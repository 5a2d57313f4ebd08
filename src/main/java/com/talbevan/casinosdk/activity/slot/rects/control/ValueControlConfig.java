/*
 * Settings for ValueControl on top of the PanelConfig base: button size coefficients, texture
 * paths for the buttons and their images, button padding, the ValueListener that owns the value,
 * and the initial value shown. These are plain stored fields that the control reads when it builds
 * itself.
 */
package com.talbevan.casinosdk.activity.slot.rects.control;

import com.talbevan.casinosdk.activity.slot.rects.PanelConfig;

public class ValueControlConfig extends PanelConfig {

    /**
     * Button height as a fraction of the panel height; the default 1 makes the buttons as tall as
     * the panel.
     */
    private float buttonHeightCoef = 1f;
    /**
     * Button width as a multiple of the button height; the default 1 gives square buttons.
     */
    private float buttonWidthHeightCoef = 1f;
    /**
     * Texture paths for the left button's base and pressed states, and for the image drawn over
     * the left button.
     */
    private String leftButtonBaseTextureSrc;
    private String leftButtonPressedTextureSrc;
    private String leftButtonImageTextureSrc;
    private String rightButtonBaseTextureSrc;
    private String rightButtonPressedTextureSrc;
    /**
     * Texture for the image drawn over the right button, sized by its own trimmed and padded
     * measure.
     */
    private String rightButtonImageTextureSrc;
    /**
     * Passed to Measure.padding for both buttons' measures before their image measures are derived
     * from them.
     */
    private float buttonPadding;
    /**
     * Called with -1 or +1 on each button release, and its return value becomes the displayed
     * number.
     */
    private ValueControl.ValueListener valueListener;
    /**
     * The number shown before any press; the default is 0.
     */
    private int initializeValue;

    public float getButtonHeightCoef() {
        return buttonHeightCoef;
    }

    public void setButtonHeightCoef(float buttonHeightCoef) {
        this.buttonHeightCoef = buttonHeightCoef;
    }

    public float getButtonWidthHeightCoef() {
        return buttonWidthHeightCoef;
    }

    public void setButtonWidthHeightCoef(float buttonWidthHeightCoef) {
        this.buttonWidthHeightCoef = buttonWidthHeightCoef;
    }

    public String getLeftButtonBaseTextureSrc() {
        return leftButtonBaseTextureSrc;
    }

    public void setLeftButtonBaseTextureSrc(String leftButtonBaseTextureSrc) {
        this.leftButtonBaseTextureSrc = leftButtonBaseTextureSrc;
    }

    public String getLeftButtonPressedTextureSrc() {
        return leftButtonPressedTextureSrc;
    }

    public void setLeftButtonPressedTextureSrc(String leftButtonPressedTextureSrc) {
        this.leftButtonPressedTextureSrc = leftButtonPressedTextureSrc;
    }

    public String getLeftButtonImageTextureSrc() {
        return leftButtonImageTextureSrc;
    }

    public void setLeftButtonImageTextureSrc(String leftButtonImageTextureSrc) {
        this.leftButtonImageTextureSrc = leftButtonImageTextureSrc;
    }

    public String getRightButtonBaseTextureSrc() {
        return rightButtonBaseTextureSrc;
    }

    public void setRightButtonBaseTextureSrc(String rightButtonBaseTextureSrc) {
        this.rightButtonBaseTextureSrc = rightButtonBaseTextureSrc;
    }

    public String getRightButtonPressedTextureSrc() {
        return rightButtonPressedTextureSrc;
    }

    public void setRightButtonPressedTextureSrc(String rightButtonPressedTextureSrc) {
        this.rightButtonPressedTextureSrc = rightButtonPressedTextureSrc;
    }

    public String getRightButtonImageTextureSrc() {
        return rightButtonImageTextureSrc;
    }

    public void setRightButtonImageTextureSrc(String rightButtonImageTextureSrc) {
        this.rightButtonImageTextureSrc = rightButtonImageTextureSrc;
    }

    public ValueControl.ValueListener getValueListener() {
        return valueListener;
    }

    public float getButtonPadding() {
        return buttonPadding;
    }

    public void setButtonPadding(float buttonPadding) {
        this.buttonPadding = buttonPadding;
    }

    public void setValueListener(ValueControl.ValueListener valueListener) {
        this.valueListener = valueListener;
    }

    public int getInitializeValue() {
        return initializeValue;
    }

    public void setInitializeValue(int initializeValue) {
        this.initializeValue = initializeValue;
    }
}
