/*
 * Mutable holder of a panel's background texture path, its texture coordinates and its Measure,
 * read by AbstractSlotControlPanel.initialize. All fields start null. initialize needs the measure
 * set, while a null texture or coordinates array is just skipped.
 */
package com.talbevan.casinosdk.activity.slot.rects;

public class PanelConfig {

    private String backgroundTexture;
    private float[] backgroundTextureCoords;
    private Measure measure;

    public String getBackgroundTexture() {
        return backgroundTexture;
    }

    public void setBackgroundTexture(String backgroundTexture) {
        this.backgroundTexture = backgroundTexture;
    }

    /**
     * Returns the stored array itself, so a caller's changes reach this config.
     */
    public float[] getBackgroundTextureCoords() {
        return backgroundTextureCoords;
    }

    public void setBackgroundTextureCoords(float[] backgroundTextureCoords) {
        this.backgroundTextureCoords = backgroundTextureCoords;
    }

    /**
     * Throws if no coordinates were set or the index is outside the array.
     */
    public float getBackgroundTextureCoord(int index) {
        return backgroundTextureCoords[index];
    }

    public Measure getMeasure() {
        return measure;
    }

    public void setMeasure(Measure measure) {
        this.measure = measure;
    }
}
