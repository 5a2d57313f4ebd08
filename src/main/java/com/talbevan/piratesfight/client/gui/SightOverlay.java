/*
 * Two centred images stacked in this container: a 0.8 square border on layer 0 and a crosshair on
 * layer 1. The crosshair is sized by GuiConstants, and both images are exposed as public fields.
 */
package com.talbevan.piratesfight.client.gui;

public class SightOverlay extends DualContainer {
    public ImageWidget border;
    public ImageWidget crosshair;

    public SightOverlay(float x, float y, float width, float height, boolean depthReversed, int layer, Anchor anchor) {
        super(x, y, width, height, depthReversed, layer, anchor);
        border = new ImageWidget("battle/sight_border_new.png", 0, 0, 0.8f, 0.8f, true, 0, Anchor.CENTER);
        verticalSpan(border);

        crosshair = new ImageWidget("battle/sight_new.png", 0, 0,
                GuiConstants.sightSizeNormal, GuiConstants.sightSizeAlt, true, 1, Anchor.CENTER);
        verticalSpan(crosshair);
    }
}
