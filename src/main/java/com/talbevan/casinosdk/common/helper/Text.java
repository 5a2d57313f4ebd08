/*
 * Helper page part that holds a single string of text.
 */
package com.talbevan.casinosdk.common.helper;

public class Text extends HelperContent {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
