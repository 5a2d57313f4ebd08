/*
 * Helper page part with an int id and a caption; when unset, id is 0 and text is null.
 */
package com.talbevan.casinosdk.common.helper;

public class Submit extends HelperContent {
    private int id;
    private String text;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
