/*
 * Mutable settings of a menu: a float array position, a background texture path and a size, all
 * stored and read without checks.
 */
package com.talbevan.casinosdk.activity.slot.rects.control.menu;

public class MenuConfig {
    private float[] position;
    private String bodyBackgroundTextureSrc;
    private float size;

    /**
     * The array is stored and returned as the same object, so a caller's later edits to it show
     * here.
     */
    public float[] getPosition() {
        return position;
    }

    public void setPosition(float[] position) {
        this.position = position;
    }

    public String getBodyBackgroundTextureSrc() {
        return bodyBackgroundTextureSrc;
    }

    public void setBodyBackgroundTextureSrc(String bodyBackgroundTextureSrc) {
        this.bodyBackgroundTextureSrc = bodyBackgroundTextureSrc;
    }

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }
}
