package com.talbevan.casinosdk.activity.slot.rects.control;

/**
 * Caption of a button and its text size.
 */
public class ButtonText {
    private final String text;
    private final float size;

    public ButtonText(String text, float size) {
        this.text = text;
        this.size = size;
    }

    public String getText() {
        return text;
    }

    public float getSize() {
        return size;
    }
}
