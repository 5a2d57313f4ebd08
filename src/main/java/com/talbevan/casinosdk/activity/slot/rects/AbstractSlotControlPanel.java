/*
 * Base for slot control panels. It places a flat 2D rect using the Measure in its PanelConfig and
 * applies the config's optional background texture and texture coordinates. Subclasses call
 * initialize, which measures, switches to flat mode, then sets the background, in that order.
 */
package com.talbevan.casinosdk.activity.slot.rects;

import com.talbevan.casinosdk.activity.games.component.GameRect2d;
import com.talbevan.casinosdk.activity.screen.SlotScreen;

public abstract class AbstractSlotControlPanel extends GameRect2d {

    protected PanelConfig panelConfig;
    protected SlotScreen slotScreen;

    public AbstractSlotControlPanel(SlotScreen slotScreen, PanelConfig panelConfig) {
        this.slotScreen = slotScreen;
        this.panelConfig = panelConfig;
    }

    public PanelConfig getPanelConfig() {
        return panelConfig;
    }

    /**
     * Height is top minus bottom, so top lies above bottom, and base point 0,0 makes the position
     * the lower-left corner. For example, left 1, right 3, top 2, bottom 0.5 gives a 2 by 1.5 rect
     * at (1, 0.5).
     */
    protected void measure(float left, float top, float right, float bottom, float positionZ) {
        setWidth(right - left);
        setHeight(top - bottom);
        setBasePoint(0.0f, 0.0f);
        setPosition(left, bottom, positionZ);
    }

    protected void initializeBackground() {
        if (panelConfig.getBackgroundTexture() != null) {
            setTexture(panelConfig.getBackgroundTexture());
        }
        // Needs at least four entries, passed in setTextureCoords order; a shorter array throws.
        float[] backgroundTextureCoords = panelConfig.getBackgroundTextureCoords();
        if (backgroundTextureCoords != null) {
            setTextureCoords(backgroundTextureCoords[0], backgroundTextureCoords[1], backgroundTextureCoords[2], backgroundTextureCoords[3]);
        }
    }

    public void initialize() {
        // The config's Measure must be set before initialize, or this throws.
        measure(panelConfig.getMeasure().getLeft(), panelConfig.getMeasure().getTop(),
                panelConfig.getMeasure().getRight(), panelConfig.getMeasure().getBottom(),
                panelConfig.getMeasure().getPositionZ());
        setMode(FLAT);
        initializeBackground();
    }
}
