/*
 * Builds a nine-slice frame. initialize() first sizes the panel through the config's Measure, then
 * cuts the single texture named by the config into a 3×3 grid of flat Rect2d children, and
 * createRect turns each grid cell into one child. Corners keep the fixed sizes leftD, topD, rightD
 * and bottomD, the edge slices stretch along one axis, and the center takes the rest, so the
 * border art does not scale with the panel. FramePanelConfig supplies both the texture split
 * fractions and the on-screen border sizes.
 */
package com.talbevan.casinosdk.activity.slot.rects.components.frame;

import com.rensabex.core.Rect2d;
import com.talbevan.casinosdk.activity.slot.rects.Measure;

public class FramePanel extends Rect2d {

    private FramePanelConfig config;

    public FramePanel(FramePanelConfig config) {
        this.config = config;
        setMode(FLAT);
    }

    /**
     * Initialize 9-patches.
     */
    public void initialize() {
        // Sizing must come first because the width and height read below depend on it; with no
        // measure they keep whatever size the panel already had.
        Measure measure = config.getMeasure();
        if (measure != null) {
            measure.measure(this);
        }

        float width = getWidth();
        float height = getHeight();

        // Each call appends nine more children to any already added.
        float left = config.getLeft();
        float top = config.getTop();
        // The config's right and bottom are fractions counted inward from the far texture edge,
        // and are converted here to coordinates from the near edge. For example, a config right of
        // 0.3 gives a split at 0.7.
        float right = 1.0f - config.getRight();
        float bottom = 1.0f - config.getBottom();

        float leftD = config.getLeftD();
        float topD = config.getTopD();
        float rightD = config.getRightD();
        float bottomD = config.getBottomD();

        // Example: a 100×60 panel with borders 10, 8, 12 and 6 leaves a 78×46 center.
        float centerWidth = width - leftD - rightD;
        float centerHeight = height - topD - bottomD;

        // top-row
        addChild(createRect(0, 0, left, top, 0, height - topD, leftD, topD, width, height));
        // The top row is placed at y = height - topD, so y grows upward from the bottom edge; in
        // the example it sits at y 52.
        addChild(createRect(left, 0, right, top, leftD, height - topD, centerWidth, topD, width, height));
        addChild(createRect(right, 0, 1.0f, top, width - rightD, height - topD, rightD, topD, width, height));

        // center-row
        addChild(createRect(0, top, left, bottom, 0, height - topD - centerHeight, leftD, centerHeight, width, height));
        // height - topD - centerHeight works out to bottomD, so the middle row starts at y 6 in
        // the example.
        addChild(createRect(left, top, right, bottom, leftD, height - topD - centerHeight, centerWidth, centerHeight, width, height));
        addChild(createRect(right, top, 1.0f, bottom, width - rightD, height - topD - centerHeight, rightD, centerHeight, width, height));

        // bottom-row
        addChild(createRect(0, bottom, left, 1.0f, 0, 0, leftD, bottomD, width, height));
        // The bottom row sits at y 0 with height bottomD.
        addChild(createRect(left, bottom, right, 1.0f, leftD, 0, centerWidth, bottomD, width, height));
        addChild(createRect(right, bottom, 1.0f, 1.0f, width - rightD, 0, rightD, bottomD, width, height));
    }

    /**
     * Maps the texture rectangle from (left, top) to (right, bottom) onto a rectWidth×rectHeight
     * slice placed at (x, y), all drawn from the config's single texture.
     */
    private Rect2d createRect(
            float left, float top, float right, float bottom,
            float x, float y, float rectWidth, float rectHeight, float panelWidth, float panelHeight
    ) {
        // Every slice shares the z of the config's measure, or 0 when the config has none.
        Measure measure = config.getMeasure();
        float positionZ = measure != null ? measure.getPositionZ() : 0f;
        Rect2d rect = new Rect2d();
        rect.setMode(FLAT);
        rect.setPosition(x, y, positionZ);
        rect.setSize(rectWidth, rectHeight);
        rect.setTextureCoords(left, top, right, bottom);
        rect.setTexture(config.getTextureSrc());
        return rect;
    }
}
