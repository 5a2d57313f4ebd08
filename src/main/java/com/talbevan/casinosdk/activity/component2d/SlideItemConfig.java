/*
 * Mutable settings of one slide item, a float size and a texture name; setters store values
 * unchecked, defaulting to 0 and null.
 */
package com.talbevan.casinosdk.activity.component2d;

public class SlideItemConfig {
    private float size;
    private String texture;

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public String getTexture() {
        return texture;
    }

    public void setTexture(String texture) {
        this.texture = texture;
    }
}
